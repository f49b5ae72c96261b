/*
 * Shows the system bars through the insets controller and makes the app bar and status bar views
 * VISIBLE, skipping any of the three that is null.
 */
package app.ui.base;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ShowLayoutRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;

    // Interface events
    @Override
    public final void run() {
        WindowInsetsControllerCompat insetsController = activity.insetsController;
        if (insetsController != null)
            insetsController.show(WindowInsetsCompat.Type.systemBars());
        // Setting VISIBLE on a view that is already visible changes nothing, so repeated runs are
        // harmless.
        if (activity.appBarLayout != null) activity.appBarLayout.setVisibility(View.VISIBLE);
        if (activity.statusBarView != null) activity.statusBarView.setVisibility(View.VISIBLE);
    }

    // Constructor
    public ShowLayoutRunnable(BaseActivity activity) {
        this.activity = activity;
    }
}
