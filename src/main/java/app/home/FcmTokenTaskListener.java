/*
 * Handles completion of the task that fetches the messaging token. A failed task only logs its
 * exception under the activity's log tag. A successful task passes its token string to
 * MainViewModel.uploadFcmToken, the same upload call FcmTokenObserver makes.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midero.goodtv.pray.ui.main.MainActivity;

import app.pray.picker.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenTaskListener implements OnCompleteListener<String> {
    public final MainActivity activity;

    public FcmTokenTaskListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            AppLog appLog = AppLog.INSTANCE;
            String logTag = mainActivity.logTag;
            // The failure path returns here, so nothing is uploaded. String concatenation turns a
            // null exception into the text "null" rather than failing.
            appLog.logChunked(logTag, "getToken", "" + task.getException());
            return;
        }
        Object result = task.getResult();
        // A successful task whose result is null throws here instead of uploading.
        Intrinsics.checkNotNullExpressionValue(result, "task.result");
        String token = (String) result;
        MainViewModel mainViewModel = mainActivity.viewModel;
        // An unset viewModel throws UninitializedPropertyAccessException, and the token is not
        // uploaded.
        if (mainViewModel != null) {
            mainViewModel.uploadFcmToken(token);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
