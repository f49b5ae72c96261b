/*
 * Decides on each global layout pass whether the soft keyboard is open, and publishes OPEN or
 * CLOSED into the owning KeyboardVisibilityLiveData. The owner supplies the root view and an
 * optional pixel threshold. With both present, the result comes from comparing the window height
 * against the visible display frame. Otherwise it falls back to the root window insets. The value
 * is set only when it differs from the current one, so observers are not notified again on every
 * layout pass.
 */
package app.contract;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // Variables
    public final KeyboardVisibilityLiveData owner;

    // Listener events
    @Override
    public final void onGlobalLayout() {
        KeyboardState open = KeyboardState.OPEN;
        KeyboardState closed = KeyboardState.CLOSED;
        View rootView = owner.rootView;
        KeyboardState measured;
        // The keyboard counts as open when the hidden part of the window exceeds the threshold
        if (rootView != null) {
            Number threshold = owner.keyboardThreshold;
            if (threshold != null) {
                int minHeight = threshold.intValue();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // Hidden height is the full root height minus the bottom of the visible frame. For
                // example, a 2000 px root with rect.bottom 1200 hides 800 px, which counts as open
                // for any threshold below 800.
                if (rootView.getRootView().getHeight() - rect.bottom > minHeight) {
                    measured = open;
                } else {
                    measured = closed;
                }
            } else {
                measured = null;
            }
        } else {
            measured = null;
        }
        if (measured != null) {
            if (owner.getValue() != measured) {
                owner.setValue(measured);
            }
        } else {
            // Without a threshold, fall back to the IME visibility of the root window insets
            KeyboardState fromInsets;
            View view = owner.rootView;
            if (view != null) {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                if (insets != null) {
                    fromInsets = insets.isVisible(WindowInsetsCompat.Type.ime()) ? open : closed;
                } else {
                    fromInsets = null;
                }
            } else {
                fromInsets = null;
            }
            if (fromInsets != null && owner.getValue() != fromInsets) {
                owner.setValue(fromInsets);
            }
        }
    }

    // Constructor
    public SoftKeyboardListener(KeyboardVisibilityLiveData owner) {
        this.owner = owner;
    }
}
