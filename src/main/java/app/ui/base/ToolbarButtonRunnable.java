package app.ui.base;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

/**
 * Posts the pressed toolbar button to the activity's toolbarButtonEvent so that its observers can
 * react.
 */
public final class ToolbarButtonRunnable implements Runnable {

    // Variables
    public final BaseActivity fragment;
    public final ToolbarEnum button;

    // Interface events
    @Override
    public final void run() {
        fragment.toolbarButtonEvent.setValue(button);
    }

    // Constructor
    public ToolbarButtonRunnable(BaseActivity fragment, ToolbarEnum button) {
        this.fragment = fragment;
        this.button = button;
    }
}
