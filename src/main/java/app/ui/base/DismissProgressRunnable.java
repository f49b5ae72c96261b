/*
 * Undoes one progress request on the activity's shared counter, which ProgressDialogRunnable
 * increments. It closes the progress dialog only when the count reaches zero or force is set, then
 * logs the count.
 */
package app.ui.base;

import app.pray.picker.AppLog;

public final class DismissProgressRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;
    public final boolean force;

    // Interface events
    @Override
    public final void run() {
        // The guard keeps the counter from going negative when dismissals outnumber shows.
        if (activity.progressCount > 0) {
            activity.progressCount -= 1;
        }
        // With count 2, one normal run leaves 1 and the dialog stays open. A forced run resets the
        // count to 0 and closes it at once.
        if (activity.progressCount <= 0 || force) {
            activity.progressCount = 0;
            boolean showing = activity.progressDialog != null && activity.progressDialog.isShowing();
            if (showing) activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        AppLog.instance.logChunked(activity.logTag,
                "dismissProgressDialog", "count = " +
                activity.progressCount + ", force = " + force);
    }

    // Constructor
    public DismissProgressRunnable(BaseActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }
}
