/*
 * Handles a click on the relogin notice that ReloginObserver shows. It closes the dialog and then
 * asks the activity's MainViewModel to force a logout. The button index is not examined, so every
 * button takes this path.
 */
package app.home;

import android.content.DialogInterface;

import com.midero.goodtv.pray.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LogoutDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Dismissing first means the dialog closes even if the viewModel check below throws.
        dialogInterface.dismiss();
        MainViewModel mainViewModel = mainActivity.viewModel;
        if (mainViewModel != null) {
            mainViewModel.forceLogout();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
