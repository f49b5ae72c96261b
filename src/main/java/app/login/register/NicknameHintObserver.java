package app.login.register;

import app.ui.binding.CheckFormBinding;

/**
 * Writes the emitted string into textInput1 of the step-one form.
 */
public final class NicknameHintObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public NicknameHintObserver(RegisterStep1Fragment registerStep1Fragment) {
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
            h.y.c.k_2.e(str, "it");
            // Passes false where the other input observers pass true. A null value is rejected.
            checkFormBinding.textInput1.setSilentValue(str, false);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
