/*
 * Shows each web-service error the step-one fragment receives in a DialogUtils dialog. The error's
 * title and message are the dialog's title and body, followed by an empty string, nulls and false.
 * It mirrors ProfileServiceErrorObserver, which does the same for step three.
 */
package app.login.register;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;

public final class ServiceErrorObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public ServiceErrorObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Held as a plain Fragment, since only requireActivity is needed from it.
        Fragment fragment = this.fragment;
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // requireActivity throws if the fragment is not attached to an activity when the error
        // arrives.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        dialogUtils.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
    }
}
