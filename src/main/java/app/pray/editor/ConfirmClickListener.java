/*
 * Closes the editor's dialog, asks the parent list view model to reload its shown list when there
 * is one, and then navigates back out of the editor.
 */
package app.pray.editor;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PrayEditorFragment fragment;

    public ConfirmClickListener(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PrayListViewModel listViewModel = fragment.getParentViewModel();
        // Without a parent view model the reload is skipped, but navigation still happens.
        if (listViewModel != null) {
            listViewModel.reloadShownList();
        }
        fragment.navigateBack();
    }
}
