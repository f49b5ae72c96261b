/*
 * Sends the user from step one back to the login screen by asking the held fragment to replace
 * itself with LoginFragment, given by class with null as the second argument.
 */
package app.login.register;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.login.LoginFragment;
import app.ui.base.BaseFragment;

/**
 * Click handler on step one that leaves for LoginFragment; the clicked view is ignored.
 */
public final class Step1BackToLoginListener implements View.OnClickListener {
    public final RegisterStep1Fragment fragment;

    public Step1BackToLoginListener(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        // The fragment is fixed at construction, so every click acts on that same fragment.
        registerStep1Fragment.replaceFragment(LoginFragment.class, null);
    }
}
