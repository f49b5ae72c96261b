package app.login.register;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CardFormBinding;

/**
 * Copies the emitted name into textInput1 of the step-three form, the field the check message
 * names tivName.
 */
public final class NameInputObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public NameInputObserver(RegisterStep3Fragment registerStep3Fragment) {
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
            TextInputView textInputView = cardFormBinding.textInput1;
            h.y.c.k_2.e(textInputView, "binding.tivName");
            h.y.c.k_2.e(str, "it");
            int defaultFlags = TextInputView.DEFAULT_FLAGS;
            // Same call and flag as the nickname input; only the target field differs.
            textInputView.setSilentValue(str, true);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
