/*
 * Shows the relogin-required notice each time the observed LiveData emits, unless the activity's
 * shared noticeDialog is already on screen. The notice's button runs LogoutDialogClickListener,
 * which forces a logout. Because NotificationUnavailableObserver writes the same field, either
 * notice blocks the other while visible.
 */
package app.home;

import android.app.Dialog;

import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import tv.goodtv.rpg.R;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ReloginObserver implements Observer {
    public final MainActivity activity;

    public ReloginObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Dialog noticeDialog = mainActivity.noticeDialog;
        // A missing dialog counts as not showing.
        boolean noticeShowing = false;
        if (noticeDialog != null) {
            noticeShowing = noticeDialog.isShowing();
        }
        if (!noticeShowing) {
            // The new dialog is stored so that later emissions see it as showing and do not stack
            // a second notice.
            mainActivity.noticeDialog = DialogUtils.INSTANCE.showDialog(mainActivity, mainActivity.getString(R.string.relogin_required_notice), "", "", new LogoutDialogClickListener(mainActivity), null, null, null, null, true, null, null);
        }
    }
}
