/*
 * Shows each web-service error posted to the step-one phone screen in a dialog, passing the
 * error's title, its message and an empty string in the next slot.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogObserver implements Observer {
    public final MobileStep1Fragment owner;

    public ErrorDialogObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage)o;
        Intrinsics.checkNotNullParameter(mobileStep1Fragment, "this$0");
        final DialogUtils instance = DialogUtils.INSTANCE;
        // requireActivity throws if the fragment is not attached when the error arrives, so the
        // dialog can only open while an activity is present.
        final FragmentActivity activity = mobileStep1Fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        instance.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
    }
}
