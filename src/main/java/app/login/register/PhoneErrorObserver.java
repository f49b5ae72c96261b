/*
 * Shows each error string it receives on textInput2 of the step-one check form, the field that
 * PhoneInputObserver fills.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CheckFormBinding;

public final class PhoneErrorObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public PhoneErrorObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
        if (checkFormBinding != null) {
            // There is no null check, so a null string goes straight to setError.
            checkFormBinding.textInput2.setError(str);
        } else {
            // binding is lateinit, so an error that arrives before it is set throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
