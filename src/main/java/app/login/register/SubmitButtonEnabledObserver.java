/*
 * Copies each emitted Boolean onto the enabled state of the step-two form's button. Whatever
 * LiveData this observes therefore decides whether the button can be pressed.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import android.widget.Button;

import app.ui.binding.StepFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitButtonEnabledObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public SubmitButtonEnabledObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        StepFormBinding stepFormBinding = step2Fragment.binding;
        if (stepFormBinding != null) {
            Button button = stepFormBinding.button;
            // A null value throws here, and the button keeps its previous state.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            button.setEnabled(bool.booleanValue());
            return;
        }
        // A null binding throws UninitializedPropertyAccessException before the button is touched.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
