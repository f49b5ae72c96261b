/*
 * Watches a notification availability flag. When the flag is false, it shows a notice whose
 * confirm button opens this app's notification settings through NotificationSettingsClickListener.
 * The dialog is stored in the activity's noticeDialog field, which ReloginObserver also reads and
 * writes, so a notice from either observer blocks the other while it is visible.
 */
package app.home;

import android.app.Dialog;

import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import tv.goodtv.rpg.R;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationUnavailableObserver implements Observer {
    public final MainActivity activity;

    public NotificationUnavailableObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean available = (Boolean) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null Boolean throws on unboxing. A true emission does nothing and leaves any open
        // notice in place.
        if (!available.booleanValue()) {
            Dialog noticeDialog = mainActivity.noticeDialog;
            // A null or dismissed dialog counts as not showing, so a later false emission can show
            // a fresh notice.
            if (!(noticeDialog == null ? false : noticeDialog.isShowing())) {
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                String title = mainActivity.getString(R.string.notification_not_available_notice_title);
                String message = mainActivity.getString(R.string.notification_not_available_notice_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.notif…available_notice_message)");
                // Storing the result lets the check above skip repeat emissions while this notice
                // is on screen.
                mainActivity.noticeDialog = dialogUtils.showDialog(mainActivity, title, message,
                        mainActivity.getString(R.string.notification_not_available_notice_confirm),
                        new NotificationSettingsClickListener(mainActivity), "", null, null, null, true, null, null);
            }
        }
    }
}
