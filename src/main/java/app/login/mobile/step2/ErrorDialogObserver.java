package app.login.mobile.step2;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import e.o.c.FragmentActivity;
import e.r.Observer;

import app.pray.picker.DialogUtils;

import h.y.c.Intrinsics;

public final class ErrorDialogObserver implements Observer {
    public final MobileStep1Fragment owner;

    public ErrorDialogObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage)o;
        final int defaultId = MobileStep1Fragment.defaultId;
        Intrinsics.f(mobileStep1Fragment, "this$0");
        final DialogUtils instance = DialogUtils.INSTANCE;
        final FragmentActivity activity = mobileStep1Fragment.requireActivity();
        Intrinsics.e(activity, "requireActivity()");
        DialogUtils.showDialog$default(instance, activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
    }
}
