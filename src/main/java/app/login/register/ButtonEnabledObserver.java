/*
 * Copies a Boolean stream onto the enabled state of the step-one check form's button. Each value
 * is applied as it comes, with no comparison to the button's current state.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CheckFormBinding;

public final class ButtonEnabledObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public ButtonEnabledObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            // A null Boolean throws here before the button is touched; it is not read as false.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            checkFormBinding.button.setEnabled(bool.booleanValue());
        } else {
            // binding is a lateinit property, so a value that arrives before it is set throws here
            // instead of being dropped.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
