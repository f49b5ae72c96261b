/*
 * Dialog button handler for the list screen: it closes the dialog and makes the fragment's view
 * model reload the shown list.
 */
package app.pray.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelDismissListener implements DialogInterface.OnClickListener {
    public final PrayListFragment fragment;

    public ViewModelDismissListener(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialogInterface.dismiss();
        PrayListViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.reloadShownList();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
