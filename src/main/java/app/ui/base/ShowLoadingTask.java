package app.ui.base;

import app.church.sheet.ShowDelayedLoadingTask;
import app.pray.picker.AppLog;
import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class ShowLoadingTask implements Runnable {
    public final BaseFragment owner;

    public ShowLoadingTask(BaseFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void run() {
        final BaseFragment baseFragment = this.owner;
        final ContentLoadingView loadingView = baseFragment.loadingView;
        // Without a loadingView nothing is posted and retryCount stays as it is. Each call adds
        // one to retryCount, and DismissLoadingTask counts it back down.
        if (loadingView != null) {
            loadingView.post(new ShowDelayedLoadingTask(loadingView));
            baseFragment.retryCount++;
            AppLog.instance.logChunked(baseFragment.logTag, "showLoading", String.valueOf(baseFragment.retryCount));
        }
    }
}
