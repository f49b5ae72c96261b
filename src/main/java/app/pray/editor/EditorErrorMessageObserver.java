package app.pray.editor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import kotlin.jvm.internal.Intrinsics;

import app.pray.picker.DialogUtils;

/**
 * Shows each web-service error as a dialog with the error title as its title and the error message
 * as its message.
 */
public final class EditorErrorMessageObserver implements Observer {
    public final PrayEditorFragment fragment;

    public EditorErrorMessageObserver(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The listener is null, so no click handler reloads or navigates.
        dialogUtils.showDialog(requireActivity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
    }
}
