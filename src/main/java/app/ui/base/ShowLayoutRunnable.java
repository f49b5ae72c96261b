package app.ui.base;

import android.view.View;

import e.i.k.p0;

/**
 * Reverses HideLayoutRunnable: it calls the insets controller with the same mask 7 and makes the
 * app bar and status bar views visible again.
 */
public final class ShowLayoutRunnable implements Runnable {

    // Variables
    public final BaseActivity fragment;

    // Interface events
    @Override
    public final void run() {
        p0 insetsController = fragment.insetsController;
        if (insetsController != null)
            insetsController.a.e(7);
        if (fragment.appBarLayout != null) fragment.appBarLayout.setVisibility(View.VISIBLE);
        if (fragment.statusBarView != null) fragment.statusBarView.setVisibility(View.VISIBLE);
    }

    // Constructor
    public ShowLayoutRunnable(BaseActivity fragment) {
        this.fragment = fragment;
    }
}
