/*
 * Writes each phone string it receives into textInput2 of the step-one check form through
 * setValueSilently, so the field follows the observed value.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.CheckFormBinding;

public final class PhoneInputObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public PhoneInputObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            TextInputView textInputView = checkFormBinding.textInput2;
            // These checks throw if the view or the string is null. The quoted names only label
            // the exception.
            Intrinsics.checkNotNullExpressionValue(textInputView, "binding.tivPhone");
            Intrinsics.checkNotNullExpressionValue(str, "it");
            // Passes true, unlike CodeInputObserver, which writes textInput1 of the same form
            // with false.
            textInputView.setValueSilently(str, true);
        } else {
            // binding is a lateinit property, so a value that arrives before it is set throws
            // UninitializedPropertyAccessException; the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
