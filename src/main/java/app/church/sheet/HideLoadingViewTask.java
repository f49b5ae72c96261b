/*
 * Runnable that hides a ContentLoadingView with hide(false); DismissLoadingTask posts it when
 * loading ends normally.
 */
package app.church.sheet;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class HideLoadingViewTask implements Runnable {
    public final ContentLoadingView view;

    public HideLoadingViewTask(ContentLoadingView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        view.hide(false);
    }
}
