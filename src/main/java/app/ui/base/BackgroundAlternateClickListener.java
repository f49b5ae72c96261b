/*
 * Shared handler, used as the proceed button of FailureNoticeObserver's dialog, that closes the
 * dialog and sets refDataFailureIgnored on the BackgroundManager.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.midero.goodtv.pray.manager.BackgroundManager;

public final class BackgroundAlternateClickListener implements DialogInterface.OnClickListener {

    // Companion
    public static final BackgroundAlternateClickListener instance = new BackgroundAlternateClickListener();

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
            manager.refDataFailureIgnored = true;
        }
    }

    // Constructor
    public BackgroundAlternateClickListener() { }
}
