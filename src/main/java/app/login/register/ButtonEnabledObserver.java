package app.login.register;

import app.ui.binding.CheckFormBinding;

/**
 * Enables or disables the step-one main button, not the outline button, from the emitted flag.
 */
public final class ButtonEnabledObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public ButtonEnabledObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            h.y.c.k_2.e(bool, "it");
            // A null flag throws on booleanValue. A null binding throws a NullPointerException
            // instead.
            checkFormBinding.button.setEnabled(bool.booleanValue());
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
