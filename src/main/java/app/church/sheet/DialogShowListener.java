/*
 * When the dialog is shown, puts the owner's title into the binding's title view and refreshes the
 * adapter so the list is redrawn.
 */
package app.church.sheet;

import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.binding.ListViewBinding;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MoreChoiceBottomSheetDialog owner;

    public DialogShowListener(MoreChoiceBottomSheetDialog _owner) {
        owner = _owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final TextView titleView;
        final ListViewBinding binding = owner.binding;
        // The binding is null after the dismiss cleaner has run, and then the title is skipped.
        if (binding != null) {titleView = binding.titleView;}
        else {titleView = null;}
        if (titleView != null) {
            titleView.setText(owner.title);
        }
        final BaseAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
