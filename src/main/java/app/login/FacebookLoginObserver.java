package app.login;

import androidx.lifecycle.Observer;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.ui.base.BaseActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts Facebook login with public_profile and email. LoginManager opens its login screen and hands
 * the result to the callback registered for the activity's callback manager.
 */
public final class FacebookLoginObserver implements Observer {
	public final LoginActivity activity;

	public FacebookLoginObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		ThirdPartyJsonCallback thirdPartyJsonCallback = new ThirdPartyJsonCallback(activity);
		CallbackManager callbackManager = activity.facebookCallbackManager;
		// With no callback manager there is no route for the result, so it returns before loading
		// is shown.
		if (callbackManager == null) {
			return;
		}
		activity.showLoading(null);
		List<String> permissions = CollectionsKt.listOf(new String[]{"public_profile", "email"});
		LoginManager.getInstance().logInWithReadPermissions(activity, callbackManager, permissions);
		// Set only after a successful launch; if the launch throws, the previous callback stays in
		// place.
		activity.facebookGraphCallback = thirdPartyJsonCallback;
	}

}
