/*
 * Runnable that hides a ContentLoadingView with hide(true); DismissLoadingTask posts it instead of
 * the plain hide when forceHide is set.
 */
package app.church.sheet;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class QuickHideLoadingViewTask implements Runnable {
    public final ContentLoadingView view;

    public QuickHideLoadingViewTask(ContentLoadingView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        view.hide(true);
    }
}
