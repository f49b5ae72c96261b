/*
 * Turns command results from the editor into dialogs on the host activity. The command is matched
 * by its enum ordinal against ApiEndpoint ordinals. PostPrayBook always gets one dialog.
 * PostPrayRecord chooses between a two-button and a one-button dialog by reading the view model's
 * record mode when the result arrives. In every case the result's message fills the dialog's
 * second argument, and each button listener holds the fragment.
 */
package app.pray.editor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiEndpoint;
import app.pray.picker.DialogUtils;

import tv.goodtv.rpg.R;

/**
 * Shows a dialog for a command result. Only PostPrayBook and PostPrayRecord produce one; every other
 * command is ignored.
 */
public final class EditorCommandResultObserver implements Observer {
    public final PrayEditorFragment fragment;

    public EditorCommandResultObserver(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The successful flag is never read, so a failed post shows its dialog just like a
        // successful one.
        int ordinal = commandResultMessage.getCommand().ordinal();
        if (ordinal == ApiEndpoint.PostPrayBook.ordinal()) {
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the result arrives, so no dialog is shown then.
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // A single-button dialog. Its listener reloads the parent list and then navigates back
            // out of the editor.
            dialogUtils.showDialog(requireActivity, commandResultMessage.getMessage(), "", "", new FragmentDismissListener(fragment), null, null, null, null, false, null, null);
        } else if (ordinal == ApiEndpoint.PostPrayRecord.ordinal()) {
            // The view model is read only on the PostPrayRecord path. A missing one throws before
            // any dialog is built.
            PrayEditorViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (Intrinsics.areEqual(viewModel.getRecordMode().getValue(), Boolean.TRUE)) {
                DialogUtils recordDialogUtils = DialogUtils.INSTANCE;
                FragmentActivity recordActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(recordActivity, "requireActivity()");
                String message = commandResultMessage.getMessage();
                // The back label pairs with dismissClickListener and the view-record label with
                // NavigateListClickListener, in the order showDialog receives them.
                String backText = fragment.getString(R.string.pray_editor_fragment_option_back_pray_book);
                DismissClickListener dismissClickListener = new DismissClickListener(fragment);
                String viewRecordText = fragment.getString(R.string.pray_editor_fragment_option_view_pray_record);
                // This passes the second button text and its listener instead of leaving them null.
                recordDialogUtils.showDialog(recordActivity, message, "", backText, dismissClickListener, viewRecordText, new NavigateListClickListener(fragment), null, null, false, null, null);
                return;
            } else {
                DialogUtils confirmDialogUtils = DialogUtils.INSTANCE;
                FragmentActivity confirmActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(confirmActivity, "requireActivity()");
                // Outside record mode, one confirm button is the only choice.
                confirmDialogUtils.showDialog(confirmActivity, commandResultMessage.getMessage(), "", "", new ConfirmClickListener(fragment), null, null, null, null, false, null, null);
            }
        }
    }
}
