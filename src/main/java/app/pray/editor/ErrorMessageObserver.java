package app.pray.editor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each web service error in a dialog with its title and message; the click handler receives
 * both the message and this fragment.
 */
public final class ErrorMessageObserver implements Observer {
    public final PrayDetailFragment fragment;

    public ErrorMessageObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PrayDetailFragment fragment = this.fragment;
        WebServiceErrorMessage message = (WebServiceErrorMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // No button text is given. 4064 has bits 5 through 11 set (32+64+…+2048), one bit per
        // trailing argument after the listener.
        DialogUtils.showDialog$default(dialogUtils, activity, message.getTitle(), message.getMessage(), "",
                new ErrorDialogClickListener(message, fragment), null, null, null, null, false, null, null, 4064);
    }
}
