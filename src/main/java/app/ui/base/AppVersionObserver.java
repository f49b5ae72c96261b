/*
 * Shows an update dialog on the activity when the observed version DTO is marked for display. The
 * dialog is kept in activity.versionDialog, so a further emission while it is still showing does
 * not stack a second one.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.dto.AppVersionDTO;

import app.pray.picker.DialogUtils;

import tv.goodtv.rpg.R;

public final class AppVersionObserver implements Observer<AppVersionDTO> {

    // Variables
    public final BaseActivity activity;

    // Observer events
    @Override
    public final void onChanged(AppVersionDTO dto) {

        if (dto.isDisplay()) {
            boolean showing = activity.versionDialog != null && activity.versionDialog.isShowing();
            if (!showing) {
                String message = activity.getString(R.string.new_app_version_notice);
                String buttonUpdate = activity.getString(R.string.new_app_version_proceed);
                // A forced update passes null as the cancel label. Otherwise the cancel handler is
                // BackgroundOnClickListener, which records the notice as dismissed.
                String buttonCancel = dto.isForce() ? null : activity.getString(R.string.new_app_version_cancel);

                activity.versionDialog = DialogUtils.INSTANCE.showDialog(activity,
                        message, "", buttonUpdate, new AppUpdateClickListener(activity, dto),
                        buttonCancel, BackgroundOnClickListener.instance, null,
                        null, true, null, null);
            }
        }
    }

    // Constructor
    public AppVersionObserver(BaseActivity activity) {
        this.activity = activity;
    }
}
