/*
 * Maps a loading flag onto the fragment's loading indicator, showing it for true and dismissing it
 * for false.
 */
package app.pray.editor;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.ui.base.DismissLoadingTask;
import app.ui.base.ShowLoadingTask;

public final class LoadingStateObserver implements Observer {
    public final PrayListFragment fragment;

    public LoadingStateObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is unboxed, so the observed data must not emit null.
        Boolean isLoading = (Boolean) obj;
        if (isLoading) {
            // A detached fragment has no activity, so the change is dropped. Otherwise
            // runOnUiThread runs the task at once on the UI thread or posts it there.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ShowLoadingTask(fragment));
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DismissLoadingTask(fragment, false));
            }
        }
    }
}
