package app.login.register;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CheckFormBinding;

/**
 * Copies the emitted phone number into textInput2 of the step-one form, the field the check
 * message names tivPhone.
 */
public final class PhoneInputObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public PhoneInputObserver(RegisterStep1Fragment registerStep1Fragment) {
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
            TextInputView textInputView = checkFormBinding.textInput2;
            h.y.c.k_2.e(textInputView, "binding.tivPhone");
            h.y.c.k_2.e(str, "it");
            int defaultFlags = TextInputView.DEFAULT_FLAGS;
            // Passes true, unlike NicknameHintObserver, which writes textInput1 of the same form
            // with false.
            textInputView.setSilentValue(str, true);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
