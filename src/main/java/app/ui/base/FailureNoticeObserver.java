package app.ui.base;

import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import kotlin.Unit;

import tv.goodtv.rpg.R;

/**
 * On each failure event, shows the reference-data failure dialog. Proceeding sets the ignore flag,
 * and cancelling closes the app.
 */
public final class FailureNoticeObserver implements Observer<Unit> {

    // Variables
    public final BaseActivity fragment;

    // Interface events
    @Override
    public final void onChanged(Unit value) {
        // errorDialog keeps the last dialog shown, so repeated events while it is on screen do not
        // stack copies.
        boolean showing = fragment.errorDialog != null && fragment.errorDialog.isShowing();
        if (!showing) {
            String message = fragment.getString(R.string.refdata_failure_notice);
            String buttonOk = fragment.getString(R.string.refdata_failure_proceed);
            String buttonNo = fragment.getString(R.string.refdata_failure_cancel);

            fragment.errorDialog = DialogUtils.INSTANCE.showDialog(
                    fragment, message, "", buttonOk,
                    BackgroundAlternateClickListener.instance, buttonNo,
                    new DismissDialogClickListener(fragment), null, null, true,
                    null, null);
        }
    }

    // Constructor
    public FailureNoticeObserver(BaseActivity fragment) {
        this.fragment = fragment;
    }
}
