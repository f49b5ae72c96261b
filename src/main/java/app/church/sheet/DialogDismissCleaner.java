/*
 * On dismissal, drops the owning dialog's binding and adapter references, so the show listener
 * later finds them null and skips its work.
 */
package app.church.sheet;

import android.content.DialogInterface;

public final class DialogDismissCleaner implements DialogInterface.OnDismissListener {
    public final MoreChoiceBottomSheetDialog owner;

    public DialogDismissCleaner(MoreChoiceBottomSheetDialog _owner) {
        owner = _owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.binding = null;
        owner.adapter = null;
    }
}
