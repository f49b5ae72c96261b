/*
 * Button handler for the dialog that CommandResultObserver shows after a successful delete. It
 * closes the dialog, asks the list view model, if present, to reload its shown list, and then
 * navigates back from the detail screen.
 */
package app.pray.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final PrayDetailFragment fragment;

    public DialogDismissListener(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unlike DeleteConfirmListener, this handler expects a non-null dialog.
        dialogInterface.dismiss();
        // Optional; a null list view model skips only the reload.
        PrayListViewModel listViewModel = fragment.getListViewModel();
        if (listViewModel != null) {
            listViewModel.reloadShownList();
        }
        fragment.navigateBack();
    }
}
