package app.ui.base;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides the app bar and status bar views and calls the insets controller with mask 7.
 * ShowLayoutRunnable reverses this.
 */
public final class HideLayoutRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;

    // Interface events
    @Override
    public final void run() {
        WindowInsetsControllerCompat insetsController = activity.insetsController;
        if (insetsController != null) insetsController.hide(WindowInsetsCompat.Type.systemBars());
        if (activity.appBarLayout != null) activity.appBarLayout.setVisibility(View.GONE);
        if (activity.statusBarView != null) activity.statusBarView.setVisibility(View.GONE);
    }

    // Constructor
    public HideLayoutRunnable(BaseActivity activity) {
        this.activity = activity;
    }
}
