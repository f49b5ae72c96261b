package app.home;

import android.content.DialogInterface;

import com.midero.goodtv.pray.ui.main.MainActivity;

import app.ui.base.BaseViewModel;
import app.ui.base.OnForceLogoutCoroutine;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog, then starts a forced logout on the viewModel.
 */
public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LogoutDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        int i2 = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        dialogInterface.dismiss();
        MainViewModel mainViewModel = mainActivity.viewModel;
        if (mainViewModel != null) {
            // Mask 1 makes the first argument take its default. This call runs before the logout
            // coroutine is created.
            BaseViewModel.runOnActivity$default(mainViewModel, null, 1, null);
            h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(mainViewModel), null, null, new OnForceLogoutCoroutine(mainViewModel, null), 3, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
