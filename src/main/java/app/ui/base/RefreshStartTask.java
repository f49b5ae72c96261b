/*
 * Counts one more pending refresh on the fragment and logs the new count, but only while a swipe
 * refresh view is present.
 */
package app.ui.base;

import app.pray.picker.AppLog;

public final class RefreshStartTask implements Runnable {
    public final BaseFragment owner;

    public RefreshStartTask(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.swipeRefresh != null) {
            owner.pendingCount++;
            AppLog.instance.logChunked(owner.logTag, "addRefreshing", String.valueOf(owner.pendingCount));
        }
    }
}
