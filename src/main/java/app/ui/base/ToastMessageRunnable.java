/*
 * Shows a short toast with the given message. Any toast held in ToastHolder is cancelled and
 * cleared first, so the newest message replaces the older one instead of waiting behind it.
 */
package app.ui.base;

import android.widget.Toast;

import app.pray.picker.ToastHolder;

public final class ToastMessageRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;
    public final String message;

    // Interface events
    @Override
    public final void run() {
        Toast current = ToastHolder.toast;
        if (current != null) {
            current.cancel();
            ToastHolder.toast = null;
        }
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        // The new toast is stored before it is shown, so a later call can cancel it.
        ToastHolder.toast = toast;
        if (toast != null) {
            toast.show();
        }
    }

    // Constructor
    public ToastMessageRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
