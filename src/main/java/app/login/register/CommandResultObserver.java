/*
 * Handles the outcome of one-time-password commands on the step-one fragment. A successful SendOTP
 * starts the view model's countdown. A successful CheckOTP shows loading and checks the entered
 * account, but only when that account passes isTaiwanMobile. A failure of either command puts the
 * result's message in a dialog with no title from DialogUtils.
 */
package app.login.register;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import app.api.ApiEndpoint;
import app.pray.picker.DialogUtils;
import app.ui.base.BaseViewModel;

/**
 * Reacts to command results on step one. Only SendOTP and CheckOTP are handled, and all others are
 * ignored.
 */
public final class CommandResultObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public CommandResultObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        // Compared by identity against the two constants, so any other command, null included,
        // falls through both branches and the result is dropped.
        ApiEndpoint command = commandResultMessage.getCommand();
        if (command == ApiEndpoint.SendOTP) {
            if (commandResultMessage.getSuccessful()) {
                // The same viewModel field is read here as BaseViewModel and below as
                // RegisterStep1ViewModel. It is a lateinit property and must be set before any
                // result arrives.
                BaseViewModel baseViewModel = registerStep1Fragment.viewModel;
                if (baseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The countdown starts only after a successful SendOTP; a failure shows the message
                // instead.
                baseViewModel.startCountdown();
                return;
            }
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            FragmentActivity activity = registerStep1Fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The title is null and the message is the body. The rest are an empty string, nulls
            // and false.
            dialogUtils.showDialog(activity, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null);
        } else if (command == ApiEndpoint.CheckOTP) {
            if (commandResultMessage.getSuccessful()) {
                RegisterStep1ViewModel viewModel = registerStep1Fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Reads the account LiveData's current value. A null value skips straight to the
                // return below, with no loading shown.
                String accountValue = viewModel.getAccount().getValue();
                String mobileAccount = null;
                if (accountValue != null) {
                    // When isTaiwanMobile rejects the account, mobileAccount stays null and the
                    // early return follows, so a successful CheckOTP then shows nothing at all.
                    if (viewModel.isTaiwanMobile(accountValue)) {
                        mobileAccount = accountValue;
                    }
                    if (mobileAccount == null) {
                        return;
                    }
                    viewModel.showLoading(null);
                    // After showLoading, checks the account in the view model's scope.
                    viewModel.invokeCheckAccount(mobileAccount);
                    return;
                }
                return;
            }
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            FragmentActivity activity = registerStep1Fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Same untitled failure dialog as for SendOTP.
            dialogUtils.showDialog(activity, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null);
        }
    }
}
