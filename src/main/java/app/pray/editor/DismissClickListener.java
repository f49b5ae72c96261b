package app.pray.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog, notifies any registered change listener, then returns to the previous screen.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final PrayEditorFragment fragment;

    public DismissClickListener(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialogInterface.dismiss();
        // The list view model is optional; without one the dialog still closes and the screen still
        // pops.
        PrayListViewModel parentViewModel = fragment.getParentViewModel();
        if (parentViewModel != null) {
            parentViewModel.reloadShownList();
        }
        fragment.navigateBack();
    }
}
