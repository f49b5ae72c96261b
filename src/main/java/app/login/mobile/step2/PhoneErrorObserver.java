/*
 * Shows an error string from LiveData on the step-one phone input, and throws if the fragment's
 * binding has not been assigned.
 */
package app.login.mobile.step2;

import androidx.lifecycle.Observer;

import app.ui.binding.ButtonFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneErrorObserver implements Observer {
    public final MobileStep1Fragment owner;

    public PhoneErrorObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final String s = (String)o;
        Intrinsics.checkNotNullParameter(mobileStep1Fragment, "this$0");
        final ButtonFormBinding binding = mobileStep1Fragment.binding;
        if (binding != null) {
            // No null check happens here, so a null value reaches setError unchanged.
            binding.tivPhone.setError(s);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
