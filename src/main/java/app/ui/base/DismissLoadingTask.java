package app.ui.base;

import app.church.sheet.HideLoadingViewTask;
import app.church.sheet.ShowLoadingViewTask;
import app.pray.picker.AppLog;
import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class DismissLoadingTask implements Runnable {
    public final BaseFragment owner;
    public final boolean forceHide;

    public DismissLoadingTask(BaseFragment _owner, boolean _forceHide) {
        owner = _owner;
        forceHide = _forceHide;
    }

    @Override
    public final void run() {
        final BaseFragment baseFragment = this.owner;
        final boolean forceHide1 = this.forceHide;
        final ContentLoadingView loadingView = baseFragment.loadingView;
        if (loadingView != null) {
            // The decrement stops at zero, so extra dismiss calls never make retryCount negative.
            if (baseFragment.retryCount > 0) {
                baseFragment.retryCount--;
            }
            // forceHide ends loading whatever the count and resets retryCount to 0. For example,
            // two shows then one forced dismiss leave 0, not 1.
            if (baseFragment.retryCount <= 0 || forceHide1) {
                baseFragment.retryCount = 0;
                if (forceHide1)
                    loadingView.post(new ShowLoadingViewTask(loadingView));
                else
                    loadingView.post(new HideLoadingViewTask(loadingView));
            }
            AppLog.instance.logChunked(baseFragment.logTag, "dismissLoading", String.valueOf(baseFragment.retryCount));
        }
    }
}
