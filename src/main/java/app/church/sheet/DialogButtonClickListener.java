package app.church.sheet;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click to itemClickListener with the adapter's parentDialog and the position fixed at
 * construction. Nothing happens without a listener.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final MoreChoiceBottomSheetDialog owner;
    public final MoreChoiceBottomSheetDialog.MoreChoiceAdapter holder;
    public final int which;

    public DialogButtonClickListener(MoreChoiceBottomSheetDialog _owner, MoreChoiceBottomSheetDialog.MoreChoiceAdapter _holder, int _which) {
        owner = _owner;
        holder = _holder;
        which = _which;
    }

    @Override
    public final void onClick(View view) {
        final MoreChoiceBottomSheetDialog owner1 = this.owner;
        final MoreChoiceBottomSheetDialog.MoreChoiceAdapter holder1 = this.holder;
        final int which1 = this.which;
        final DialogInterface.OnClickListener listener = owner1.itemClickListener;
        if (listener != null) {
            listener.onClick(holder1.parentDialog, which1);
        }
    }
}
