/*
 * Returns the user from step three to the login screen. The listener holds the step-three fragment
 * from construction and, on each click, asks it to replace itself with LoginFragment, given by
 * class with a null second argument.
 */
package app.login.register;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.login.LoginFragment;
import app.ui.base.BaseFragment;

/**
 * Click handler on step three that leaves for LoginFragment; the clicked view is ignored.
 */
public final class Step3BackToLoginListener implements View.OnClickListener {
    public final RegisterStep3Fragment fragment;

    public Step3BackToLoginListener(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        registerStep3Fragment.replaceFragment(LoginFragment.class, null);
    }
}
