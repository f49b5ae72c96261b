/*
 * Copies a Boolean stream onto the enabled state of the step-three card form's button. Each value
 * is applied as it arrives.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CardFormBinding;

public final class ProfileButtonObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public ProfileButtonObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            // A null Boolean throws here. It is not treated as false, and the button keeps its
            // state.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            cardFormBinding.button.setEnabled(bool.booleanValue());
        } else {
            // binding is lateinit, so a value that arrives before it is set throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
