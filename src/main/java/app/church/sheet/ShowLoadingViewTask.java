package app.church.sheet;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

/**
 * Calls hide(true). DismissLoadingTask posts it when forceHide is set.
 */
public final class ShowLoadingViewTask implements Runnable {
    public final ContentLoadingView view;

    public ShowLoadingViewTask(ContentLoadingView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        final ContentLoadingView DCLV_This = this.view;
        DCLV_This.hide(true);
    }
}
