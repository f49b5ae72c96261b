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
    public final BaseActivity fragment;

    // Interface events
    @Override
    public final void run() {
        WindowInsetsControllerCompat insetsController = fragment.insetsController;
        if (insetsController != null) insetsController.hide(WindowInsetsCompat.Type.systemBars());
        if (fragment.appBarLayout != null) fragment.appBarLayout.setVisibility(View.GONE);
        if (fragment.statusBarView != null) fragment.statusBarView.setVisibility(View.GONE);
    }

    // Constructor
    public HideLayoutRunnable(BaseActivity fragment) {
        this.fragment = fragment;
    }
}
