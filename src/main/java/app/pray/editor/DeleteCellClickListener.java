/*
 * Performs the deletion confirmed in the long-press dialog. It dismisses the dialog and reads the
 * list view model from the fragment. For a book or record cell with a non-null id, it then shows
 * loading and launches a coroutine in the view model's scope that deletes the item by that id.
 * Cells without an id, or flagged as neither kind, only close the dialog.
 */
package app.pray.editor;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.midero.goodtv.pray.model.dto.PrayBookDTO;
import com.midero.goodtv.pray.model.dto.PrayRecordDTO;
import com.midero.goodtv.pray.model.view.PrayListItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteCellClickListener implements DialogInterface.OnClickListener {
    public final PrayListFragment fragment;
    /**
     * The cell was captured when the dialog was built and is not re-read from the adapter.
     */
    public final PrayListItem.Cell cell;

    public DeleteCellClickListener(PrayListFragment fragment, PrayListItem.Cell cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog may arrive as null here, so dismissal is guarded.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        PrayListViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // Reading viewModel before the fragment assigns it throws
            // UninitializedPropertyAccessException.
            throw null;
        }
        if (cell.isPrayBook()) {
            PrayBookDTO prayBook = cell.getPrayBook();
            if (prayBook != null) {
                String bookId = prayBook.getBookId();
                if (bookId != null) {
                    // Loading is shown before the launch, so the indicator is up while the
                    // deletion runs, and it is shown only when an id exists.
                    viewModel.showLoading(null);
                    // viewModelScope cancels this coroutine when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DeletePrayBookCoroutineKt.deletePrayBook(viewModel, bookId, continuation));
                }
            }
        } else if (cell.isPrayRecord()) {
            PrayRecordDTO prayRecord = cell.getPrayRecord();
            if (prayRecord != null) {
                String recordId = prayRecord.getRecordId();
                if (recordId != null) {
                    viewModel.showLoading(null);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DeletePrayRecordCoroutineKt.deletePrayRecord(viewModel, recordId, continuation));
                }
            }
        }
    }
}
