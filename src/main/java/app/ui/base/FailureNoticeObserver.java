/*
 * Shows the failure notice each time the observed event fires, unless the activity's errorDialog
 * is already showing. Proceeding marks the failure as ignored through
 * BackgroundAlternateClickListener, and cancelling closes the app through
 * DismissDialogClickListener.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import kotlin.Unit;

import tv.goodtv.rpg.R;

public final class FailureNoticeObserver implements Observer<Unit> {

    // Variables
    public final BaseActivity activity;

    // Interface events
    @Override
    public final void onChanged(Unit value) {
        boolean showing = activity.errorDialog != null && activity.errorDialog.isShowing();
        if (!showing) {
            String message = activity.getString(R.string.refdata_failure_notice);
            String buttonOk = activity.getString(R.string.refdata_failure_proceed);
            String buttonNo = activity.getString(R.string.refdata_failure_cancel);

            // Storing the dialog in errorDialog is what lets the next emission detect it and skip.
            activity.errorDialog = DialogUtils.INSTANCE.showDialog(
                    activity, message, "", buttonOk,
                    BackgroundAlternateClickListener.instance, buttonNo,
                    new DismissDialogClickListener(activity), null, null, true,
                    null, null);
        }
    }

    // Constructor
    public FailureNoticeObserver(BaseActivity activity) {
        this.activity = activity;
    }
}
