/*
 * Applies each send-OTP step to the step-one check form. For steps 1 to 4, the outline button
 * takes the step's enabled flag and string resource. The step then decides which of the two text
 * inputs can be edited. The fragment's binding is read again before every write, and each read
 * throws if binding is unset.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CheckFormBinding;
import com.midero.goodtv.pray.model.view.SendOtpStepEnum;

public final class SendOtpStepObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public SendOtpStepObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Steps 1 and 2 set this so they can share the textInput1 write at the end. Steps 3 and 4
        // return before it.
        CheckFormBinding checkFormBinding;
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        SendOtpStepEnum sendOtpStepEnum = (SendOtpStepEnum) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        // Branches on the step number (1 START, 2 PHONE_NUMBER_FILLED, 3 OTP_SENT, 4 RESEND_OTP),
        // not on the ordinal. A null step maps to -1 and, like any other number, reaches the final
        // return with nothing changed.
        int stepCase = sendOtpStepEnum == null ? -1 : sendOtpStepEnum.getStep();
        // Step 1 updates the button, then disables textInput1 at the end. textInput2 is left as it
        // was.
        if (stepCase == 1) {
            CheckFormBinding checkFormBinding2 = registerStep1Fragment.binding;
            if (checkFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // isEnabled and getStringId come from the enum constant, so the step decides both the
            // button's state and which string resource labels it.
            checkFormBinding2.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
            CheckFormBinding checkFormBinding3 = registerStep1Fragment.binding;
            if (checkFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            checkFormBinding3.outlineButton.setText(registerStep1Fragment.getString(sendOtpStepEnum.getStringId()));
            checkFormBinding = registerStep1Fragment.binding;
            if (checkFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (stepCase != 2) {
            if (stepCase == 3) {
                CheckFormBinding checkFormBinding4 = registerStep1Fragment.binding;
                if (checkFormBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding4.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
                CheckFormBinding checkFormBinding5 = registerStep1Fragment.binding;
                if (checkFormBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding5.outlineButton.setText(registerStep1Fragment.getString(sendOtpStepEnum.getStringId()));
                CheckFormBinding checkFormBinding6 = registerStep1Fragment.binding;
                if (checkFormBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Step 3 locks the phone field, textInput2, and opens the code field, textInput1.
                checkFormBinding6.textInput2.setEnabled(false);
                checkFormBinding = registerStep1Fragment.binding;
                if (checkFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding.textInput1.setEnabled(true);
                return;
            } else if (stepCase == 4) {
                CheckFormBinding checkFormBinding7 = registerStep1Fragment.binding;
                if (checkFormBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding7.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
                CheckFormBinding checkFormBinding8 = registerStep1Fragment.binding;
                if (checkFormBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding8.outlineButton.setText(registerStep1Fragment.getString(sendOtpStepEnum.getStringId()));
                CheckFormBinding checkFormBinding9 = registerStep1Fragment.binding;
                if (checkFormBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Step 4 undoes the phone-field lock that step 3 set.
                checkFormBinding9.textInput2.setEnabled(true);
                checkFormBinding = registerStep1Fragment.binding;
                if (checkFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkFormBinding.textInput1.setEnabled(true);
                return;
            } else {
                // Any other step number changes nothing, not even the button.
                return;
            }
        } else {
            // Step 2 makes the same button update as step 1, then runs the shared textInput1
            // disable below.
            CheckFormBinding checkFormBinding10 = registerStep1Fragment.binding;
            if (checkFormBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            checkFormBinding10.outlineButton.setEnabled(sendOtpStepEnum.isEnabled());
            CheckFormBinding checkFormBinding11 = registerStep1Fragment.binding;
            if (checkFormBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            checkFormBinding11.outlineButton.setText(registerStep1Fragment.getString(sendOtpStepEnum.getStringId()));
            checkFormBinding = registerStep1Fragment.binding;
            if (checkFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only from steps 1 and 2, so the code field stays disabled until step 3 or 4
        // enables it.
        checkFormBinding.textInput1.setEnabled(false);
    }
}
