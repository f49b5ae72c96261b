package app.login.register;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;

/**
 * Step-three twin of ServiceErrorObserver. It shows the error's title and message in a dialog with
 * no click listener.
 */
public final class ProfileServiceErrorObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public ProfileServiceErrorObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
        h.y.c.k_2.f(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        e.o.c.x activity = fragment.s0();
        h.y.c.k_2.e(activity, "requireActivity()");
        // A null message throws on getTitle. Keep these arguments in step with
        // ServiceErrorObserver so both dialogs stay alike.
        DialogUtils.showDialog$default(dialogUtils, activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
    }
}
