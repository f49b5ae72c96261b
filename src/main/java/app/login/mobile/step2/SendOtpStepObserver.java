/*
 * Maps the OTP sending step onto the step-two form. For each of four SendOtpStepEnum values, the
 * outline button's enabled state and label come from the enum itself, and then the code input is
 * enabled or disabled. START and PHONE_NUMBER_FILLED disable the input, OTP_SENT and RESEND_OTP
 * enable it, and any other value, null included, changes nothing. The binding is read before every
 * view change, so if it is unassigned partway through, the changes made earlier in that branch
 * stay applied.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.model.view.SendOtpStepEnum;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SendOtpStepObserver implements Observer {
    public final MobileStep2Fragment owner;

    public SendOtpStepObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final SendOtpStepEnum sendOtpStepEnum = (SendOtpStepEnum)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        // For START, the button's state and label come from isEnabled and getStringId, and the
        // input is locked.
        if (sendOtpStepEnum == SendOtpStepEnum.START) {
            final OutlineFormBinding binding = mobileStep2Fragment.binding;
            if (binding != null) {
                binding.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
                final OutlineFormBinding binding2 = mobileStep2Fragment.binding;
                if (binding2 != null) {
                    // getString resolves the enum's resource id through the fragment, which
                    // requires the fragment to be attached to a context.
                    binding2.outlineButton.setText(mobileStep2Fragment.getString(sendOtpStepEnum.getStringId()));
                    final OutlineFormBinding binding3 = mobileStep2Fragment.binding;
                    if (binding3 != null) {
                        binding3.textInput.setEnabled(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else if (sendOtpStepEnum == SendOtpStepEnum.PHONE_NUMBER_FILLED) {
            final OutlineFormBinding binding4 = mobileStep2Fragment.binding;
            if (binding4 != null) {
                binding4.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
                final OutlineFormBinding binding5 = mobileStep2Fragment.binding;
                if (binding5 != null) {
                    binding5.outlineButton.setText(mobileStep2Fragment.getString(sendOtpStepEnum.getStringId()));
                    final OutlineFormBinding binding6 = mobileStep2Fragment.binding;
                    if (binding6 != null) {
                        binding6.textInput.setEnabled(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else if (sendOtpStepEnum == SendOtpStepEnum.OTP_SENT) {
            OutlineFormBinding binding7 = mobileStep2Fragment.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
            final OutlineFormBinding binding8 = mobileStep2Fragment.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding8.outlineButton.setText(mobileStep2Fragment.getString(sendOtpStepEnum.getStringId()));
            // binding7 is reassigned from the field instead of being reused, so an unassigned
            // binding still throws at this third read.
            binding7 = mobileStep2Fragment.binding;
            if (binding7 != null) {
                binding7.textInput.setEnabled(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        else {
            // RESEND_OTP is the last handled value, and anything else returns with the form
            // unchanged.
            if (sendOtpStepEnum != SendOtpStepEnum.RESEND_OTP) {
                return;
            }
            final OutlineFormBinding binding9 = mobileStep2Fragment.binding;
            if (binding9 != null) {
                binding9.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
                final OutlineFormBinding binding10 = mobileStep2Fragment.binding;
                if (binding10 != null) {
                    binding10.outlineButton.setText(mobileStep2Fragment.getString(sendOtpStepEnum.getStringId()));
                    final OutlineFormBinding binding11 = mobileStep2Fragment.binding;
                    if (binding11 != null) {
                        // As with OTP_SENT, the input stays enabled on resend.
                        binding11.textInput.setEnabled(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
