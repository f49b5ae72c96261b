/*
 * Shows a dialog titled with the first_login string on each emission, ignoring the emitted value;
 * its click listener, NewComerDialogClickListener, opens the newcomer profile editor from the same
 * fragment.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class FirstLoginObserver implements Observer {
	public final LoginFragment fragment;

	public FirstLoginObserver(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		DialogUtils dialogUtils = DialogUtils.INSTANCE;
		FragmentActivity activity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		// Body and third text are empty strings, and requireActivity() throws if the fragment is
		// detached.
		dialogUtils.showDialog(activity, fragment.getString(R.string.first_login), "", "", new NewComerDialogClickListener(fragment), null, null, null, null, false, null, null);
	}
}
