/*
 * Reacts to each command result posted to the detail screen. When a book delete or a record delete
 * succeeds, it shows the result text in a dialog whose button goes through DialogDismissListener:
 * that closes the dialog, reloads the shown list if there is one, and leaves the screen. A failed
 * result or any other command does nothing.
 */
package app.pray.editor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.api.ApiEndpoint;
import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import kotlin.jvm.internal.Intrinsics;

public final class CommandResultObserver implements Observer {
    public final PrayDetailFragment fragment;

    public CommandResultObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommandResultMessage message = (CommandResultMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Commands are matched by ordinal against the two ApiEndpoint delete entries.
        int ordinal = message.getCommand().ordinal();
        // Only these two commands show a result dialog when they succeed
        if ((ordinal == ApiEndpoint.DelPrayBook.ordinal() || ordinal == ApiEndpoint.DelPrayRecord.ordinal()) && message.getSuccessful()) {
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The result text goes in the slot that ErrorMessageObserver uses for its title, with
            // an empty body and empty button text.
            dialogUtils.showDialog(activity, message.getMessage(), "", "",
                    new DialogDismissListener(fragment), null, null, null, null, false, null, null);
        }
    }
}
