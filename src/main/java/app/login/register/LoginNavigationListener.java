/*
 * Click listener for the step-three done dialog. It replaces the current fragment with
 * LoginFragment and passes no arguments.
 */
package app.login.register;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.login.LoginFragment;
import app.ui.base.BaseFragment;

public final class LoginNavigationListener implements DialogInterface.OnClickListener {
    public final RegisterStep3Fragment fragment;

    public LoginNavigationListener(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        // Neither the dialog nor the index is read, so any click routed to this listener leads to
        // LoginFragment.
        registerStep3Fragment.replaceFragment(LoginFragment.class, null);
    }
}
