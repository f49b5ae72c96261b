/*
 * Runs when the delete confirmation is accepted. It closes the dialog and works out the id of the
 * book or record shown on the detail screen. It then shows loading and launches the matching
 * delete job in the view model's coroutine scope.
 */
package app.pray.editor;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PrayDetailFragment fragment;

    public DeleteConfirmListener(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog may arrive null here, so dismissal is guarded.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        PrayDetailViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A loaded book takes priority: the record branch runs only when no book item is set.
        if (viewModel.getBookItem().getValue() != null) {
            // The explicit book id comes first and the item's own id is the fallback. If both are
            // null the tap ends here, with no loading shown and no request made.
            String id = viewModel.getBookId().getValue();
            if (id == null) {
                PrayBookItem item = viewModel.getBookItem().getValue();
                if (item != null) {
                    id = item.getId();
                } else {
                    id = null;
                }
                if (id == null) {
                    return;
                }
            }
            // Loading is shown only after an id is known, so the early returns above never leave
            // an indicator up.
            viewModel.showLoading(null);
            DeletePrayBookJob job = new DeletePrayBookJob(viewModel, id);
            // The job runs in the view model's scope, so it is tied to the view model's lifetime
            // rather than the dialog's or the fragment's.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> job.invoke(continuation));
        } else if (viewModel.getRecordItem().getValue() != null) {
            // Same lookup as for books: the record id first, then the record item's id, and a
            // silent return if both are null.
            String id = viewModel.getRecordId().getValue();
            if (id == null) {
                PrayRecordItem item = viewModel.getRecordItem().getValue();
                if (item != null) {
                    id = item.getId();
                } else {
                    id = null;
                }
                if (id == null) {
                    return;
                }
            }
            viewModel.showLoading(null);
            DeletePrayRecordJob job = new DeletePrayRecordJob(viewModel, id);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> job.invoke(continuation));
        }
    }
}
