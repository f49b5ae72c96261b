/*
 * Decides how step three ends once the login type is known. MOBILE_PHONE shows the
 * register_step4_fragment_done text in a dialog whose listener is LoginNavigationListener, so the
 * move to LoginFragment waits for that click. Any other type replaces the fragment with
 * LoginFragment at once.
 */
package app.login.register;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import com.midero.goodtv.pray.model.view.LoginTypeEnum;

import tv.goodtv.rpg.R;
import app.login.LoginFragment;
import app.pray.picker.DialogUtils;
import app.ui.base.BaseFragment;

public final class LoginTypeObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public LoginTypeObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        LoginTypeEnum loginTypeEnum = (LoginTypeEnum) obj;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        // Only MOBILE_PHONE shows the done dialog. Every other type, null included, leaves for
        // LoginFragment at once.
        if (loginTypeEnum != LoginTypeEnum.MOBILE_PHONE) {
            registerStep3Fragment.replaceFragment(LoginFragment.class, null);
            return;
        }
        // getActivity is used rather than requireActivity, so a detached fragment shows no dialog
        // and stays put instead of throwing.
        FragmentActivity activity = registerStep3Fragment.getActivity();
        if (activity != null) {
            // The done text is the title, the message is empty, and LoginNavigationListener is the
            // fifth argument.
            DialogUtils.INSTANCE.showDialog(activity, registerStep3Fragment.getString(R.string.register_step4_fragment_done), "", "", new LoginNavigationListener(registerStep3Fragment), null, null, null, null, false, null, null);
        }
    }
}
