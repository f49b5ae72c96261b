/*
 * Listens for dismissal of a LoadingDialog and marks its view as no longer created, so any later
 * check of viewCreated sees false.
 */
package app.church.sheet;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener {
    public final LoadingDialog owner;

    public DismissResetListener(LoadingDialog _owner) {
        owner = _owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Resets viewCreated on every dismissal, whatever caused it.
        owner.viewCreated = false;
    }
}
