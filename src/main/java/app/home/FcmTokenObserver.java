/*
 * Reacts to each new messaging token by logging it under the activity's log tag and then handing
 * it to MainViewModel.uploadFcmToken. It reads the activity's viewModel field on every emission,
 * so that field must be set before the first token arrives or the observer throws instead of
 * uploading.
 */
package app.home;

import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.pray.picker.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenObserver implements Observer {
    public final MainActivity activity;

    public FcmTokenObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AppLog appLog = AppLog.INSTANCE;
        String logTag = mainActivity.logTag;
        // A null token fails here, before anything is logged or uploaded.
        Intrinsics.checkNotNullExpressionValue(token, "fcmToken");
        appLog.logChunked(logTag, "fcmToken", token);
        MainViewModel mainViewModel = mainActivity.viewModel;
        // An unset viewModel makes the helper throw UninitializedPropertyAccessException, so the
        // throw null after it is never reached.
        if (mainViewModel != null) {
            mainViewModel.uploadFcmToken(token);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
