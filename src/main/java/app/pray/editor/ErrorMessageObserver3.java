package app.pray.editor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import kotlin.jvm.internal.Intrinsics;

import app.pray.picker.DialogUtils;

/**
 * Shows each web-service error as a dialog. The error title goes in the message slot and the error
 * message in the next slot.
 */
public final class ErrorMessageObserver3 implements Observer {
    public final PrayEditorFragment fragment;

    public ErrorMessageObserver3(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        PrayEditorFragment.Companion companion = PrayEditorFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Mask 4080 differs from 4064 only by 16. That leaves the listener argument defaulted, so
        // no click handler reloads or navigates.
        DialogUtils.showDialog$default(dialogUtils, requireActivity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
    }
}
