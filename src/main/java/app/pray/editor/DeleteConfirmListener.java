package app.pray.editor;

import android.content.DialogInterface;

import app.ui.base.BaseViewModel;

import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes whichever item the detail screen holds: the book if one is loaded, otherwise the record.
 * With neither loaded, nothing happens.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PrayDetailFragment fragment;

    public DeleteConfirmListener(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrayDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog can be null here, so dismissal is guarded.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        PrayDetailViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        if (viewModel.prayBookItem.getValue() != null) {
            // The stored book id wins; the item's own id is only a fallback. With neither, the
            // click returns before loading is shown.
            String id = viewModel.prayBookId.getValue();
            if (id == null) {
                PrayBookItem item = viewModel.prayBookItem.getValue();
                if (item != null) {
                    id = item.getId();
                } else {
                    id = null;
                }
                if (id == null) {
                    return;
                }
            }
            BaseViewModel.showLoading$default(viewModel, null, 1, null);
            h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null, new DeletePrayBookTask(viewModel, id, null), 3, null);
        } else if (viewModel.prayRecordItem.getValue() != null) {
            // Same rule for records: the stored id first, then the item's id, otherwise nothing
            // happens.
            String id = viewModel.prayRecordId.getValue();
            if (id == null) {
                PrayRecordItem item = viewModel.prayRecordItem.getValue();
                if (item != null) {
                    id = item.getId();
                } else {
                    id = null;
                }
                if (id == null) {
                    return;
                }
            }
            BaseViewModel.showLoading$default(viewModel, null, 1, null);
            h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null, new DeletePrayRecordTask(viewModel, id, null), 3, null);
        }
    }
}
