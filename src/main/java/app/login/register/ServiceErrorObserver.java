package app.login.register;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;

/**
 * Shows a web-service error from step one as a dialog with its title and message.
 */
public final class ServiceErrorObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public ServiceErrorObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        e.o.c.x activity = fragment.s0();
        h.y.c.k_2.e(activity, "requireActivity()");
        // The button text is an empty string, and no click listener is given, unlike the done
        // dialog in LoginTypeObserver.
        DialogUtils.showDialog$default(dialogUtils, activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
    }
}
