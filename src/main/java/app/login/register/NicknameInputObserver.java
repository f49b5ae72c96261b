/*
 * Copies each nickname string it receives into textInput2 of the step-three card form, so the
 * field shows the observed value.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CardFormBinding;

public final class NicknameInputObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public NicknameInputObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            TextInputView textInputView = cardFormBinding.textInput2;
            Intrinsics.checkNotNullExpressionValue(textInputView, "binding.tivNickname");
            // A null nickname throws here. An empty string is passed on unchanged.
            Intrinsics.checkNotNullExpressionValue(str, "it");
            // Passes true, as the name input does. CodeInputObserver passes false for its
            // field.
            textInputView.setValueSilently(str, true);
        } else {
            // binding is lateinit, so a value that arrives before it is set throws
            // UninitializedPropertyAccessException; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
