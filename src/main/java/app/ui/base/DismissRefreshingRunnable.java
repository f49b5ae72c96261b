/*
 * Takes one from the fragment's pending refresh count and stops the swipe-refresh spinner once the
 * count reaches zero or force is set, then logs the remaining count.
 */
package app.ui.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pray.picker.AppLog;

public final class DismissRefreshingRunnable implements Runnable {

    // Variables
    public final BaseFragment fragment;
    public final boolean force;

    // Inherit events
    @Override
    public final void run() {
        SwipeRefreshLayout refresh = fragment.swipeRefresh;
        // Without a swipe-refresh layout the whole run is skipped, so the counter stays unchanged
        // too.
        if (refresh != null) {
            if (fragment.pendingCount > 0) {
                fragment.pendingCount -= 1;
            }
            // With pendingCount 3, a normal run leaves 2 and the spinner keeps going. A forced run
            // zeroes the count and stops it.
            if (fragment.pendingCount <= 0 || force) {
                fragment.pendingCount = 0;
                refresh.setRefreshing(false);
            }
            AppLog.instance.logChunked(fragment.logTag,
                    "dismissRefreshing", String.valueOf(fragment.pendingCount));
        }
    }

    // Constructor
    public DismissRefreshingRunnable(BaseFragment fragment, boolean force) {
        this.fragment = fragment;
        this.force = force;
    }
}
