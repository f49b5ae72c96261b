/*
 * Handles the button on an error dialog in the detail screen. It always dismisses the dialog and
 * leaves the screen only for errors from the two load commands.
 */
package app.pray.editor;

import android.content.DialogInterface;

import app.api.ApiEndpoint;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final WebServiceErrorMessage message;
    public final PrayDetailFragment fragment;

    public ErrorDialogClickListener(WebServiceErrorMessage message, PrayDetailFragment fragment) {
        this.message = message;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Errors from GetPrayBook or GetPrayRecord navigate back, while an error from any other
        // command keeps the user on the detail screen.
        if (message.getCommand() == ApiEndpoint.GetPrayBook || message.getCommand() == ApiEndpoint.GetPrayRecord) {
            fragment.navigateBack();
        }
    }
}
