/*
 * Shared handler, used as the cancel button of the version notice in AppVersionObserver, that
 * closes the dialog and sets versionNoticeDismissed on the BackgroundManager.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.midero.goodtv.pray.manager.BackgroundManager;

public final class BackgroundOnClickListener implements DialogInterface.OnClickListener {

    // Companion
    public static final BackgroundOnClickListener instance = new BackgroundOnClickListener();

    // Listener events
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackgroundManager manager = BackgroundManager.instance;
        // Only an enabled manager records the choice
        if (!(manager != null && manager.initialized)) {
            manager = null;
        }
        if (manager != null) {
            manager.versionNoticeDismissed = true;
        }
    }

    // Constructor
    public BackgroundOnClickListener() { }
}
