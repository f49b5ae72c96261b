package app.ui.base;

import app.church.sheet.HideLoadingViewTask;
import app.church.sheet.QuickHideLoadingViewTask;
import app.pray.picker.AppLog;
import com.midero.goodtv.pray.ui.components.ContentLoadingView;

public final class DismissLoadingTask implements Runnable {
    public final BaseFragment owner;
    public final boolean forceHide;

    public DismissLoadingTask(BaseFragment owner, boolean forceHide) {
        this.owner = owner;
        this.forceHide = forceHide;
    }

    @Override
    public final void run() {
        final ContentLoadingView loadingView = owner.loadingView;
        if (loadingView != null) {
            // The decrement stops at zero, so extra dismiss calls never make loadingCount negative.
            if (owner.loadingCount > 0) {
                owner.loadingCount--;
            }
            // forceHide ends loading whatever the count and resets loadingCount to 0. For example,
            // two shows then one forced dismiss leave 0, not 1.
            if (owner.loadingCount <= 0 || forceHide) {
                owner.loadingCount = 0;
                if (forceHide)
                    loadingView.post(new QuickHideLoadingViewTask(loadingView));
                else
                    loadingView.post(new HideLoadingViewTask(loadingView));
            }
            AppLog.instance.logChunked(owner.logTag, "dismissLoading", String.valueOf(owner.loadingCount));
        }
    }
}
