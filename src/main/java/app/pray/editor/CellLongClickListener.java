/*
 * Asks for confirmation before a list cell is deleted on long press. The view tag gives the
 * position, the adapter's list item gives the cell, and a dialog is shown whose confirm listener
 * receives that cell.
 */
package app.pray.editor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.PrayListItem;

import kotlin.collections.CollectionsKt;

import tv.goodtv.rpg.R;

public final class CellLongClickListener implements View.OnLongClickListener {
    public final PrayListFragment.PrayListAdapter adapter;
    public final PrayListFragment fragment;

    public CellLongClickListener(PrayListFragment.PrayListAdapter adapter, PrayListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The cell's position is stored in the view's tag.
        Object tag = view.getTag();
        Number number;
        if (tag instanceof Integer) {
            number = (Integer) tag;
        } else {
            number = null;
        }
        if (number != null) {
            int position = number.intValue();
            // An out-of-range position gives null from getOrNull, so no dialog appears.
            PrayListItem.Cell cell = CollectionsKt.getOrNull(adapter.getListItem().getCell(), position);
            if (cell != null) {
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                FragmentActivity activity = fragment.requireActivity();
                // The cell object, not its position, goes to DeleteCellClickListener, so the
                // deletion targets this cell even if the list changes while the dialog is open.
                dialogUtils.showDialog(activity, fragment.getString(R.string.pray_fragment_list_delete_alert_dialog_title), " ", "",
                        new DeleteCellClickListener(fragment, cell), "", null, null, null, false, null, null);
            }
        }
        // Returns true in every case, which consumes the long press even when no dialog was shown.
        return true;
    }
}
