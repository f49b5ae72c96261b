/*
 * Copies a code string from LiveData into the step-two text input through setValueSilently, with
 * false as its second argument.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CodeInputObserver implements Observer {
    public final MobileStep2Fragment owner;

    public CodeInputObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final String s = (String)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final OutlineFormBinding binding = mobileStep2Fragment.binding;
        if (binding != null) {
            final TextInputView textInput = binding.textInput;
            // Unlike the error observer, a null string throws here before it can reach the input.
            Intrinsics.checkNotNullExpressionValue(s, "it");
            textInput.setValueSilently(s, false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
