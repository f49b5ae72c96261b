/*
 * Routes each command result for the step-two screen by its endpoint. Login and profile results
 * matter only on failure, where they show a dialog. OTP results move the flow on when they succeed
 * and show a dialog when they fail. Any other endpoint returns without effect. The fragment's
 * viewModel must be assigned before an OTP success arrives.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.api.ApiEndpoint;
import app.pray.picker.DialogUtils;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CommandResultObserver implements Observer {
    public final MobileStep2Fragment owner;

    public CommandResultObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final CommandResultMessage commandResultMessage = (CommandResultMessage)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final ApiEndpoint command = commandResultMessage.getCommand();
        // PostLogin and GetProfile skip this block and go to the else-if branch at the bottom.
        if (command != ApiEndpoint.PostLogin && command != ApiEndpoint.GetProfile) {
            if (command != ApiEndpoint.SendOTP) {
                // After the SendOTP split, only CheckOTP gets past this check, and every other
                // endpoint returns silently.
                if (command != ApiEndpoint.CheckOTP) {
                    return;
                }
                // A successful code check continues with postLoginItem. A failed one falls through
                // to the shared dialog below.
                if (commandResultMessage.getSuccessful()) {
                    final MobileStep2ViewModel viewModel = mobileStep2Fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.postLoginItem();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            else if (commandResultMessage.getSuccessful()) {
                final BaseViewModel viewModel = mobileStep2Fragment.viewModel;
                if (viewModel != null) {
                    // A successful send starts the countdown. A failed send falls through to the
                    // shared dialog below.
                    viewModel.startCountdown();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The failure path shared by SendOTP and CheckOTP passes null where the login branch
            // passes the message, and puts the message one argument later.
            final DialogUtils dialogUtils = DialogUtils.INSTANCE;
            final FragmentActivity activity = mobileStep2Fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            dialogUtils.showDialog(activity, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null);
        }
        else if (!commandResultMessage.getSuccessful()) {
            final DialogUtils dialogUtils = DialogUtils.INSTANCE;
            final FragmentActivity activity = mobileStep2Fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            dialogUtils.showDialog(activity, commandResultMessage.getMessage(), "", "", null, null, null, null, null, false, null, null);
        }
    }
}
