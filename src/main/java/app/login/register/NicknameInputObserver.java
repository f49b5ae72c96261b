package app.login.register;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CardFormBinding;

/**
 * Copies the emitted nickname into textInput2 of the step-three form, the field the check message
 * names tivNickname.
 */
public final class NicknameInputObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public NicknameInputObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        String str = (String) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
        h.y.c.k_2.f(registerStep3Fragment, "this$0");
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            TextInputView textInputView = cardFormBinding.textInput2;
            h.y.c.k_2.e(textInputView, "binding.tivNickname");
            h.y.c.k_2.e(str, "it");
            int defaultFlags = TextInputView.DEFAULT_FLAGS;
            // Passes true, as the name input does. NicknameHintObserver passes false for its
            // field.
            textInputView.setSilentValue(str, true);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
