/*
 * Pushes a fresh MobileStep1Fragment through the login fragment's addFragment on every emission,
 * whatever its value, so repeated emissions add one new instance each time.
 */
package app.login;

import androidx.lifecycle.Observer;

import app.ui.base.BaseFragment;
import app.login.mobile.step2.MobileStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigationObserver implements Observer {
	public final LoginFragment fragment;

	public FragmentNavigationObserver(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.addFragment(new MobileStep1Fragment());
	}

}
