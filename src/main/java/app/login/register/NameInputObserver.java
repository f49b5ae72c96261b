/*
 * Copies each name string it receives into textInput1 of the step-three card form through
 * setValueSilently with true, the same way NicknameInputObserver fills textInput2.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CardFormBinding;

public final class NameInputObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public NameInputObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            TextInputView textInputView = cardFormBinding.textInput1;
            // These checks throw on a null view or a null string. The quoted text only names the
            // value in the exception.
            Intrinsics.checkNotNullExpressionValue(textInputView, "binding.tivName");
            Intrinsics.checkNotNullExpressionValue(str, "it");
            textInputView.setValueSilently(str, true);
        } else {
            // binding is lateinit, so a name that arrives before it is set throws
            // UninitializedPropertyAccessException; the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
