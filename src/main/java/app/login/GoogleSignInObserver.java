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
		LoginActivity this$0 = activity;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		GoogleLoginCallback googleLoginCallback = new GoogleLoginCallback(this$0);
		this$0.showLoading(null);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
		Intent intent = GoogleSignIn.getClient(this$0, gso).getSignInIntent();
		Intrinsics.checkNotNullExpressionValue(intent, "getClient(this, gso).signInIntent");
		// The callback is stored before launch; while signInLauncher is null, nothing is launched.
		this$0.googleSignInCallback = googleLoginCallback;
		ActivityResultLauncher<Intent> signInLauncher = this$0.signInLauncher;
		if (signInLauncher != null) {
			signInLauncher.launch(intent, null);
		}
	}
}
