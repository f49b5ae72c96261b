/*
 * Shows an error string from LiveData on the step-two text input, replacing the shown error each
 * time a new value is posted.
 */
package app.login.mobile.step2;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CodeErrorObserver implements Observer {
    public final MobileStep2Fragment owner;

    public CodeErrorObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final String s = (String)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final OutlineFormBinding binding = mobileStep2Fragment.binding;
        if (binding != null) {
            // No null check happens here, so a null value is handed to setError as it is.
            binding.textInput.setError(s);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
