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
        WebServiceErrorMessage message = (WebServiceErrorMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // No button text is given, so the confirm button shows the default label; every argument
        // after the listener is left at its default.
        dialogUtils.showDialog(activity, message.getTitle(), message.getMessage(), "",
                new ErrorDialogClickListener(message, fragment), null, null, null, null, false, null, null);
    }
}
