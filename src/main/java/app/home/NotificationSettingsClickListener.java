/*
 * Acts as the confirm button of the notification-unavailable notice. It closes the dialog and then
 * opens the system notification settings page for this app. It does this with the
 * APP_NOTIFICATION_SETTINGS action, passing the app's package name in the APP_PACKAGE extra.
 */
package app.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.midero.goodtv.pray.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NotificationSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        dialogInterface.dismiss();
        // open this app's notification settings page
        String packageName = mainActivity.getApplication().getPackageName();
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        try {
            // Any exception from startActivity, such as no activity handling the action, is
            // printed and swallowed. The dialog is already dismissed by then.
            mainActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
