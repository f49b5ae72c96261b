/*
 * Turns a tap on a list cell into an open-book or open-record event on the list view model. The
 * view's tag and the adapter's current list item together pick the cell, and the fragment supplies
 * the view model that receives the id. Nothing is emitted when the tag is not an Integer, the
 * position is out of range, or the cell has no id.
 */
package app.pray.editor;

import android.view.View;

import app.contract.FlagLiveData;

import com.midero.goodtv.pray.model.dto.PrayBookDTO;
import com.midero.goodtv.pray.model.dto.PrayRecordDTO;
import com.midero.goodtv.pray.model.view.PrayListItem;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CellClickListener implements View.OnClickListener {
    /**
     * The adapter is read on every click, so the cell is looked up in its list item as it is at
     * click time.
     */
    public final PrayListFragment.PrayListAdapter adapter;
    public final PrayListFragment fragment;

    public CellClickListener(PrayListFragment.PrayListAdapter adapter, PrayListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cell's position is stored in the view's tag.
        Object tag = view.getTag();
        Number number;
        // A missing or non-Integer tag leaves number null, and the click is ignored.
        if (tag instanceof Integer) {
            number = (Integer) tag;
        } else {
            number = null;
        }
        if (number != null) {
            int position = number.intValue();
            // getOrNull returns null instead of throwing for a bad index: with three cells,
            // position 5 or -1 yields null and nothing happens.
            PrayListItem.Cell cell = CollectionsKt.getOrNull(adapter.getListItem().getCell(), position);
            if (cell != null) {
                PrayListViewModel viewModel = fragment.viewModel;
                // viewModel is a lateinit property, so reading it before it is assigned throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Book is checked before record, so a cell flagged as both opens the book, and a
                // cell flagged as neither does nothing.
                if (cell.isPrayBook()) {
                    PrayBookDTO prayBook = cell.getPrayBook();
                    if (prayBook != null) {
                        String bookId = prayBook.getBookId();
                        if (bookId != null) {
                            FlagLiveData<String> openPrayBookEvent = viewModel.getOpenBookEvent();
                            // setValue is used on the main thread and postValue elsewhere, the
                            // split LiveData needs for updates from other threads.
                            if (viewModel.isMainThread()) {
                                openPrayBookEvent.setValue(bookId);
                            } else {
                                openPrayBookEvent.postValue(bookId);
                            }
                        }
                    }
                } else if (cell.isPrayRecord()) {
                    PrayRecordDTO prayRecord = cell.getPrayRecord();
                    if (prayRecord != null) {
                        String recordId = prayRecord.getRecordId();
                        if (recordId != null) {
                            FlagLiveData<String> openPrayRecordEvent = viewModel.getOpenRecordEvent();
                            if (viewModel.isMainThread()) {
                                openPrayRecordEvent.setValue(recordId);
                            } else {
                                openPrayRecordEvent.postValue(recordId);
                            }
                        }
                    }
                }
            }
        }
    }
}
