package app.login.mobile.step2;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import e.o.c.FragmentActivity;
import e.r.Observer;

import app.pray.picker.DialogUtils;
import app.ui.base.BaseViewModel;

import h.y.c.Intrinsics;

public final class CommandResultObserver implements Observer {
    public final MobileStep2Fragment owner;

    public CommandResultObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final CommandResultMessage commandResultMessage = (CommandResultMessage)o;
        final int state_NONE = MobileStep2Fragment.STATE_NONE;
        Intrinsics.f(mobileStep2Fragment, "this$0");
        final int ordinal = commandResultMessage.getCommand().ordinal();
        if (ordinal != 13 && ordinal != 18) {
            if (ordinal != 21) {
                if (ordinal != 22) {
                    return;
                }
                if (commandResultMessage.getSuccessful()) {
                    final MobileStep2ViewModel viewModel = mobileStep2Fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.onCommandSucceeded();
                        return;
                    }
                    Intrinsics.m("viewModel");
                    throw null;
                }
            }
            else if (commandResultMessage.getSuccessful()) {
                final BaseViewModel viewModel2 = mobileStep2Fragment.viewModel;
                if (viewModel2 != null) {
                    viewModel2.startCountdown();
                    return;
                }
                Intrinsics.m("viewModel");
                throw null;
            }
            final DialogUtils instance = DialogUtils.INSTANCE;
            final FragmentActivity activity = mobileStep2Fragment.requireActivity();
            Intrinsics.e(activity, "requireActivity()");
            DialogUtils.showDialog$default(instance, activity, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4082);
        }
        else if (!commandResultMessage.getSuccessful()) {
            final DialogUtils instance2 = DialogUtils.INSTANCE;
            final FragmentActivity activity2 = mobileStep2Fragment.requireActivity();
            Intrinsics.e(activity2, "requireActivity()");
            DialogUtils.showDialog$default(instance2, activity2, commandResultMessage.getMessage(), "", "", null, null, null, null, null, false, null, null, 4080);
        }
    }
}
