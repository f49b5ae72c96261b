package app.pray.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog and reloads the parent list only when one is attached, then leaves the editor.
 * A missing parent view model is skipped.
 */
public final class FragmentDismissListener implements DialogInterface.OnClickListener {
    public final PrayEditorFragment fragment;

    public FragmentDismissListener(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialogInterface.dismiss();
        PrayListViewModel parentViewModel = fragment.getParentViewModel();
        if (parentViewModel != null) {
            parentViewModel.reloadShownList();
        }
        fragment.navigateBack();
    }
}
