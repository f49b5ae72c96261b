/*
 * Forwards a click on a list row to the owning dialog's item click listener, passing the adapter's
 * parent dialog and the fixed index which, as a DialogInterface item callback expects.
 */
package app.church.sheet;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final MoreChoiceBottomSheetDialog owner;
    public final MoreChoiceBottomSheetDialog.MoreChoiceAdapter adapter;
    public final int which;

    public DialogButtonClickListener(MoreChoiceBottomSheetDialog _owner, MoreChoiceBottomSheetDialog.MoreChoiceAdapter _adapter, int _which) {
        owner = _owner;
        adapter = _adapter;
        which = _which;
    }

    @Override
    public final void onClick(View view) {
        final DialogInterface.OnClickListener listener = owner.itemClickListener;
        // With no item listener set, the click is dropped.
        if (listener != null) {
            listener.onClick(adapter.parentDialog, which);
        }
    }
}
