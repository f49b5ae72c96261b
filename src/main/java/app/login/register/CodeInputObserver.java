/*
 * Writes each code string it receives into textInput1 of the step-one check form through
 * setValueSilently, so the field follows the observed value.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CheckFormBinding;

public final class CodeInputObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public CodeInputObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            // A null string throws here. An empty string is passed on as is.
            Intrinsics.checkNotNullExpressionValue(str, "it");
            checkFormBinding.textInput1.setValueSilently(str, false);
        } else {
            // binding is a lateinit property, so an early value throws
            // UninitializedPropertyAccessException; the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
