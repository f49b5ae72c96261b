package app.ui.base;

import app.pray.picker.AppLog;

/**
 * Counterpart of ProgressDialogRunnable. A count going from 2 to 1 keeps the dialog; a count going
 * from 1 to 0 dismisses it. force clears the count at any value.
 */
public final class DismissProgressRunnable implements Runnable {

    // Variables
    public final BaseActivity fragment;
    public final boolean force;

    // Interface events
    @Override
    public final void run() {
        // Guarded so that extra dismisses never push the count below zero.
        if (fragment.pendingFragmentCount > 0) {
            fragment.pendingFragmentCount -= 1;
        }
        if (fragment.pendingFragmentCount <= 0 || force) {
            fragment.pendingFragmentCount = 0;
            boolean showing = fragment.progressDialog != null && fragment.progressDialog.isShowing();
            if (showing) fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        AppLog.instance.logChunked(fragment.logTag,
                "dismissProgressDialog", "count = " +
                fragment.pendingFragmentCount + ", force = " + force);
    }

    // Constructor
    public DismissProgressRunnable(BaseActivity fragment, boolean force) {
        this.fragment = fragment;
        this.force = force;
    }
}
