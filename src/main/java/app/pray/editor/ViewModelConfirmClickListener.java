/*
 * Closes a dialog on the list screen and asks the list view model to reload the shown list.
 * ListCommandResultObserver uses it after a successful record deletion.
 */
package app.pray.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelConfirmClickListener implements DialogInterface.OnClickListener {
    public final PrayListFragment fragment;

    public ViewModelConfirmClickListener(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PrayListViewModel viewModel = fragment.viewModel;
        // Throws UninitializedPropertyAccessException if viewModel was never assigned, after the
        // dialog has already been dismissed.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.reloadShownList();
    }
}
