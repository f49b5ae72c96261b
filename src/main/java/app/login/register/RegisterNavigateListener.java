package app.login.register;

import android.view.View;

import app.login.LoginFragment;
import app.ui.base.BaseFragment;

/**
 * Click handler on step one that leaves for LoginFragment; the clicked view is ignored.
 */
public final class RegisterNavigateListener implements View.OnClickListener {
    public final RegisterStep1Fragment fragment;

    public RegisterNavigateListener(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(registerStep1Fragment, "this$0");
        BaseFragment.leaveFragment$default(registerStep1Fragment, LoginFragment.class, null, 2, null);
    }
}
