package app.ui.base;

import app.church.sheet.ShowDelayedLoadingTask;
import app.pray.picker.AppLog;
import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class ShowLoadingTask implements Runnable {
    public final BaseFragment owner;

    public ShowLoadingTask(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ContentLoadingView loadingView = owner.loadingView;
        // Without a loadingView nothing is posted and loadingCount stays as it is. Each call adds
        // one to loadingCount, and DismissLoadingTask counts it back down.
        if (loadingView != null) {
            loadingView.post(new ShowDelayedLoadingTask(loadingView));
            owner.loadingCount++;
            AppLog.instance.logChunked(owner.logTag, "showLoading", String.valueOf(owner.loadingCount));
        }
    }
}
