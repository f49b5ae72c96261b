/*
 * Publishes a toolbar button press by setting it as the value of the activity's
 * toolbarButtonEvent, so observers of that event learn which button was chosen.
 */
package app.ui.base;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

public final class ToolbarButtonRunnable implements Runnable {

    // Variables
    public final BaseActivity activity;
    public final ToolbarEnum button;

    // Interface events
    @Override
    public final void run() {
        activity.toolbarButtonEvent.setValue(button);
    }

    // Constructor
    public ToolbarButtonRunnable(BaseActivity activity, ToolbarEnum button) {
        this.activity = activity;
        this.button = button;
    }
}
