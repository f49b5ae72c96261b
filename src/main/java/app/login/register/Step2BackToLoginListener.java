/*
 * Returns the user from step two to the login screen by asking the held fragment to replace itself
 * with LoginFragment, given by class with a null second argument; the clicked view is unused.
 */
package app.login.register;

import android.view.View;

import app.login.LoginFragment;
import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click, leaves this fragment for LoginFragment.
 */
public final class Step2BackToLoginListener implements View.OnClickListener {
    public final RegisterStep2Fragment fragment;

    public Step2BackToLoginListener(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        step2Fragment.replaceFragment(LoginFragment.class, null);
    }
}
