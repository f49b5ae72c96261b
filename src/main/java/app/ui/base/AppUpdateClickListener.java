/*
 * Update button handler for the app version dialog: it closes the dialog first, then asks the
 * activity to open the URL carried by the version DTO.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.midero.goodtv.pray.model.dto.AppVersionDTO;

public final class AppUpdateClickListener implements DialogInterface.OnClickListener {

    // Variables
    public final BaseActivity activity;
    public final AppVersionDTO dto;

    // Listener events
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openUriString(dto.getUrl());
    }

    // Constructor
    public AppUpdateClickListener(BaseActivity activity, AppVersionDTO dto) {
        this.activity = activity;
        this.dto = dto;
    }
}
