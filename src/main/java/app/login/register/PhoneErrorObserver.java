package app.login.register;

import app.ui.binding.CheckFormBinding;

/**
 * Shows the emitted string as the error on textInput2 of the step-one form; a null is passed on
 * unchanged.
 */
public final class PhoneErrorObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public PhoneErrorObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        String str = (String) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            checkFormBinding.textInput2.setError(str);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
