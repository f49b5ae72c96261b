/*
 * Mirrors a Boolean LiveData value onto the enabled state of the step-two form's main button,
 * using the owning fragment's binding, which must be assigned before any value arrives.
 */
package app.login.mobile.step2;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonEnabledObserver implements Observer {
    public final MobileStep2Fragment owner;

    public ButtonEnabledObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final Boolean b = (Boolean)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final OutlineFormBinding binding = mobileStep2Fragment.binding;
        if (binding != null) {
            final Button button = binding.button;
            // A null value fails this check and throws instead of being unboxed into setEnabled.
            Intrinsics.checkNotNullExpressionValue(b, "it");
            button.setEnabled(b);
            return;
        }
        // Reached only when the binding was never assigned; this call throws, so the throw below
        // is never hit.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
