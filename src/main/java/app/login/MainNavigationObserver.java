/*
 * Sends the login activity on to the main screen whenever the observed LiveData emits; the emitted
 * value itself is never read.
 */
package app.login;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.ui.login.LoginActivity;
import com.midero.goodtv.pray.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emission opens MainActivity through startActivityAndFinishOthers, with no bundle.
 */
public final class MainNavigationObserver implements Observer {
	public final LoginActivity activity;

	public MainNavigationObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Which other activities get finished is decided inside startActivityAndFinishOthers, not
		// here.
		activity.startActivityAndFinishOthers(MainActivity.class, null);
	}

}
