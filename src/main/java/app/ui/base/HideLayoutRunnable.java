package app.ui.base;

import android.view.View;

import e.i.k.p0;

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
        p0 insetsController = fragment.insetsController;
        if (insetsController != null) insetsController.a.a(7);
        if (fragment.appBarLayout != null) fragment.appBarLayout.setVisibility(View.GONE);
        if (fragment.statusBarView != null) fragment.statusBarView.setVisibility(View.GONE);
    }

    // Constructor
    public HideLayoutRunnable(BaseActivity fragment) {
        this.fragment = fragment;
    }
}
