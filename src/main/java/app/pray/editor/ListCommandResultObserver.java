/*
 * Shows a result alert on the list screen after a delete command finishes. The message text
 * becomes the dialog title, and the listener depends on which delete succeeded.
 */
package app.pray.editor;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.api.ApiEndpoint;
import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

public final class ListCommandResultObserver implements Observer {
    public final PrayListFragment fragment;

    public ListCommandResultObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CommandResultMessage message = (CommandResultMessage) obj;
        // Only two commands (by enum ordinal) show a dialog, and only when they succeeded.
        int ordinal = message.getCommand().ordinal();
        DialogUtils dialogUtils;
        FragmentActivity activity;
        String title;
        DialogInterface.OnClickListener listener;
        // Failures and all other commands show nothing.
        if (ordinal != ApiEndpoint.DelPrayBook.ordinal()) {
            // A successful DelPrayRecord passes this check, while a successful result from any
            // other command, such as GetPrayBook, returns here.
            if (ordinal != ApiEndpoint.DelPrayRecord.ordinal() || !message.getSuccessful()) {
                return;
            }
            dialogUtils = DialogUtils.INSTANCE;
            activity = fragment.requireActivity();
            title = message.getMessage();
            // For DelPrayRecord, confirming the alert refreshes the list view model.
            listener = new ViewModelConfirmClickListener(fragment);
        } else {
            if (!message.getSuccessful()) {
                return;
            }
            dialogUtils = DialogUtils.INSTANCE;
            activity = fragment.requireActivity();
            title = message.getMessage();
            // A successful book deletion gets ViewModelDismissListener instead of the reload
            // listener used for records.
            listener = new ViewModelDismissListener(fragment);
        }
        dialogUtils.showDialog(activity, title, "", "", listener, null, null, null, null, false, null, null);
    }
}
