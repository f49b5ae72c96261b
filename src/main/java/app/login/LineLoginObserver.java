/*
 * Starts LINE login on each emission. It shows loading, builds authentication params asking for
 * the profile, OpenID Connect and e-mail scopes, and gets the login intent for
 * AppConfig.lineChannelId. The intent is launched through the activity's lineLoginLauncher. A new
 * LineLoginCallback is stored on the activity before the launch, replacing any earlier one.
 */
package app.login;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.ui.attrs.AppConfig;
import app.ui.base.BaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LineLoginObserver implements Observer {
	public final LoginActivity activity;

	public LineLoginObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		LineLoginCallback lineLoginCallback = new LineLoginCallback(activity);
		activity.showLoading(null);
		LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
		paramsBuilder.scopes(CollectionsKt.listOf(new Scope[]{Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL}));
		Intent loginIntent = LineLoginApi.getLoginIntent(activity, AppConfig.lineChannelId, paramsBuilder.build());
		Intrinsics.checkNotNullExpressionValue(loginIntent, "getLoginIntent(\n        \u2026                .build())");
		activity.lineLoginCallback = lineLoginCallback;
		ActivityResultLauncher<Intent> lineLoginLauncher = activity.lineLoginLauncher;
		// When lineLoginLauncher is null, the intent is dropped, though loading has been shown and
		// the callback already replaced.
		if (lineLoginLauncher != null) {
			lineLoginLauncher.launch(loginIntent, null);
		}
	}

}
