/*
 * Starts Google sign-in whenever the observed value changes. It shows the activity's loading
 * state, stores a new GoogleLoginCallback on the activity, and hands the client's sign-in intent
 * to the activity's signInLauncher. Each emission replaces the callback stored by the previous
 * one.
 */
package app.login;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the default GoogleSignInOptions with e-mail and launches the client's sign-in intent.
 */
public final class GoogleSignInObserver implements Observer {
	public final LoginActivity activity;

	public GoogleSignInObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		GoogleLoginCallback googleLoginCallback = new GoogleLoginCallback(activity);
		activity.showLoading(null);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
		Intent intent = GoogleSignIn.getClient(activity, gso).getSignInIntent();
		Intrinsics.checkNotNullExpressionValue(intent, "getClient(this, gso).signInIntent");
		// The callback is stored before the launch, so it is already set when the launcher's
		// result comes back.
		activity.googleSignInCallback = googleLoginCallback;
		ActivityResultLauncher<Intent> signInLauncher = activity.signInLauncher;
		// When signInLauncher is null, no intent is launched, but the loading state and the new
		// callback have already been set.
		if (signInLauncher != null) {
			signInLauncher.launch(intent, null);
		}
	}
}
