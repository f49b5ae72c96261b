/*
 * Logs the outcome of a token-deletion task under the activity's logTag with the label
 * deleteToken: the result on success, otherwise the task's exception.
 */
package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.pray.picker.AppLog;
import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TokenDeleteObserver implements OnCompleteListener<Void> {
	public final LoginActivity activity;

	public TokenDeleteObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Task<Void> task) {
		BaseActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(task, "task");
		if (task.isSuccessful()) {
			// A Void task's result is always null, so the success entry reads "isSuccessful,
			// null".
			Void result = task.getResult();
			AppLog.instance.logChunked(activity.logTag, "deleteToken", "isSuccessful, " + result);
			return;
		}
		// A cancelled task is not successful and lands here; String.valueOf prints null if it
		// carries no exception.
		AppLog.instance.logChunked(activity.logTag, "deleteToken", String.valueOf(task.getException()));
	}

}
