package app.login.register;

import app.ui.binding.CardFormBinding;

/**
 * Enables or disables the step-three button from the emitted flag.
 */
public final class ProfileButtonObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public ProfileButtonObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
        h.y.c.k_2.f(registerStep3Fragment, "this$0");
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            h.y.c.k_2.e(bool, "it");
            // A null flag throws on booleanValue. A null binding throws a NullPointerException
            // instead.
            cardFormBinding.button.setEnabled(bool.booleanValue());
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
