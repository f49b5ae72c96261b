/*
 * Dialog button handler, used for the cancel choice of FailureNoticeObserver's notice, that closes
 * the dialog and then calls finishApp on the activity.
 */
package app.ui.base;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    // Variables
    public final BaseActivity activity;

    // Listener events
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishApp();
    }

    // Constructor
    public DismissDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
