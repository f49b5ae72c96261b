/*
 * Shows or refreshes the activity's single loading dialog and counts the request in progressCount,
 * which DismissProgressRunnable later decrements. The first call creates a LoadingDialog and
 * stores it in progressDialog. Later calls reuse it, show it again if it is hidden, and update its
 * message.
 */
package app.ui.base;

import android.app.Dialog;

import app.church.sheet.LoadingDialog;
import app.pray.picker.AppLog;

public final class ProgressDialogRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;
    public final String message;

    // Inherit events
    @Override
    public final void run() {
        // Every call is counted, even one that only updates the message, so each call needs a
        // matching dismissal before the dialog closes.
        activity.progressCount++;
        Dialog dialog = activity.progressDialog;
        String fallback = "";
        if (dialog == null) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.message = message != null ? message : fallback;
            // The message field serves a view that is not yet created. Once viewCreated is true,
            // the text view is also updated directly.
            if (loadingDialog.viewCreated) {
                loadingDialog.messageView.setText(message);
            }
            loadingDialog.show();
            activity.progressDialog = loadingDialog;
        } else {
            // A dialog that was hidden but not cleared is shown again rather than replaced.
            if (!dialog.isShowing()) {
                Dialog current = activity.progressDialog;
                if (current != null) {
                    current.show();
                }
            }
            LoadingDialog loadingDialog = activity.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.message = message != null ? message : fallback;
                if (loadingDialog.viewCreated) {
                    loadingDialog.messageView.setText(message);
                }
            }
        }
        AppLog.instance.logChunked(activity.logTag,
                "showProgressDialog", "count = " +
                activity.progressCount + ", message = " + message);
    }

    // Constructor
    public ProgressDialogRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
