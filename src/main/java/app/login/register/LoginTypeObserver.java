package app.login.register;

import com.midero.goodtv.pray.model.view.LoginTypeEnum;

import tv.goodtv.rpg.R;
import app.login.LoginFragment;
import app.pray.picker.DialogUtils;
import app.ui.base.BaseFragment;

/**
 * Ends step three in a way that depends on the login type.
 */
public final class LoginTypeObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public LoginTypeObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        LoginTypeEnum loginTypeEnum = (LoginTypeEnum) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
        h.y.c.k_2.f(registerStep3Fragment, "this$0");
        // Only case 1 shows the done dialog. Every other case, null included, leaves for
        // LoginFragment at once.
        if ((loginTypeEnum == null ? -1 : RegisterStep3Fragment.SwitchMaps.$SwitchMap$com$midero$goodtv$pray$model$view$LoginTypeEnum[loginTypeEnum.ordinal()]) != 1) {
            BaseFragment.leaveFragment$default(registerStep3Fragment, LoginFragment.class, null, 2, null);
            return;
        }
        e.o.c.x activity = registerStep3Fragment.n();
        // With no activity nothing happens, neither the dialog nor the navigation, so the user
        // stays on step three.
        if (activity != null) {
            DialogUtils.showDialog$default(DialogUtils.INSTANCE, activity, registerStep3Fragment.D(R.string.register_step4_fragment_done), "", "", new LoginNavigationListener(registerStep3Fragment), null, null, null, null, false, null, null, 4064);
        }
    }
}
