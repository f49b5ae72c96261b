/*
 * Starts showing a ContentLoadingView after cancelling any pending hide: hideJob is cancelled, and
 * the hide flags and showStartMillis are reset.
 */
package app.church.sheet;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class ShowDelayedLoadingTask implements Runnable {
    public final ContentLoadingView view;

    public ShowDelayedLoadingTask(ContentLoadingView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        view.showStartMillis = -1L;
        view.hideRequested = false;
        Job job = view.hideJob;
        if (job != null)
            job.cancel((CancellationException) null);

        view.hideScheduled = false;
        // A new ContentLoadingShowJob starts only when no show is requested and no show job is
        // active, so repeated posts do not stack jobs.
        if (!view.showRequested) {
            job = view.showJob;
            final boolean active_show_job = job != null && job.isActive();
            if (!active_show_job) {
                view.showJob = new ContentLoadingShowJob(view).start();
                view.showRequested = true;
            }
        }
    }
}
