/*
 * Writes a phone number string from LiveData into the step-one phone input through
 * setValueSilently, passing true as the second argument where the step-two code input passes
 * false.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.lifecycle.Observer;

import app.ui.binding.ButtonFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneInputObserver implements Observer {
    public final MobileStep1Fragment owner;

    public PhoneInputObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final String s = (String)o;
        Intrinsics.checkNotNullParameter(mobileStep1Fragment, "this$0");
        final ButtonFormBinding binding = mobileStep1Fragment.binding;
        if (binding != null) {
            final TextInputView tivPhone = binding.tivPhone;
            Intrinsics.checkNotNullExpressionValue(tivPhone, "binding.tivPhone");
            // A null string throws here, so the input only ever receives real text.
            Intrinsics.checkNotNullExpressionValue(s, "it");
            tivPhone.setValueSilently(s, true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
