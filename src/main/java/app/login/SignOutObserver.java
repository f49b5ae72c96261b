/*
 * Signs the user out through the activity's signOut on every emission, ignoring the emitted value;
 * what signing out clears is decided inside signOut.
 */
package app.login;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutObserver implements Observer {
	public final LoginActivity activity;

	public SignOutObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.signOut();
	}

}
