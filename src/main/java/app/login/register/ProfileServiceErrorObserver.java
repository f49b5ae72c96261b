/*
 * Shows each web-service error the step-three fragment receives in a DialogUtils dialog. The
 * error's title and message are the dialog's title and body, and the remaining arguments are an
 * empty string, nulls and false.
 */
package app.login.register;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;

public final class ProfileServiceErrorObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public ProfileServiceErrorObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Held as a plain Fragment, since only requireActivity is needed from it.
        Fragment fragment = this.fragment;
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // requireActivity throws if the fragment is not attached to an activity when the error
        // arrives, so no dialog is shown then.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        dialogUtils.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
    }
}
