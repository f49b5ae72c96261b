package app.login.register;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import app.pray.picker.DialogUtils;
import app.ui.base.BaseViewModel;

/**
 * Reacts to command results on step one. Only command ordinals 21 and 22 are handled, and all
 * others are ignored.
 */
public final class CommandResultObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public CommandResultObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(registerStep1Fragment, "this$0");
        // Matches on the raw ordinal, so reordering the command enum changes which commands land
        // here.
        int ordinal = commandResultMessage.getCommand().ordinal();
        if (ordinal == 21) {
            if (commandResultMessage.getSuccessful()) {
                BaseViewModel baseViewModel = registerStep1Fragment.viewModel;
                if (baseViewModel == null) {
                    h.y.c.k_2.m("viewModel");
                    throw null;
                }
                // The countdown starts only after a successful 21; a failure shows the message
                // instead.
                baseViewModel.startCountdown();
                return;
            }
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            e.o.c.x activity = registerStep1Fragment.s0();
            h.y.c.k_2.e(activity, "requireActivity()");
            // The failure dialog has no title, only the result message.
            DialogUtils.showDialog$default(dialogUtils, activity, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4082);
        } else if (ordinal == 22) {
            if (commandResultMessage.getSuccessful()) {
                RegisterStep1ViewModel viewModel = registerStep1Fragment.viewModel;
                if (viewModel == null) {
                    h.y.c.k_2.m("viewModel");
                    throw null;
                }
                String accountValue = viewModel.account.d();
                String str = null;
                // Continues only when an account is set and passes isTaiwanMobile. Otherwise the
                // successful result does nothing.
                if (accountValue != null) {
                    if (viewModel.isTaiwanMobile(accountValue)) {
                        str = accountValue;
                    }
                    if (str == null) {
                        return;
                    }
                    BaseViewModel.runOnActivity$default(viewModel, null, 1, null);
                    // After runOnActivity, starts CheckAccountCoroutine with the checked account.
                    h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null, new CheckAccountCoroutine(viewModel, str, null), 3, null);
                    return;
                }
                return;
            }
            DialogUtils dialogUtils2 = DialogUtils.INSTANCE;
            e.o.c.x activity2 = registerStep1Fragment.s0();
            h.y.c.k_2.e(activity2, "requireActivity()");
            // Same untitled failure dialog as for 21.
            DialogUtils.showDialog$default(dialogUtils2, activity2, null, commandResultMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4082);
        }
    }
}
