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
        final ContentLoadingView DCLV_This = this.view;
        // The hide state and any hideJob are reset before a show is started.
        DCLV_This.showStartMillis = -1L;
        DCLV_This.hideRequested = false;
        Job d1 = DCLV_This.hideJob;
        if (d1 != null)
            d1.cancel((CancellationException) null);

        DCLV_This.hideScheduled = false;
        // Setting showRequested makes later calls skip this block while it stays true, so they
        // start no second showJob.
        if (!DCLV_This.showRequested) {
            d1 = DCLV_This.showJob;
            final boolean active_show_job = d1 != null && d1.isActive();
            if (!active_show_job) {
                DCLV_This.showJob = new ContentLoadingShowJob(DCLV_This).start();
                DCLV_This.showRequested = true;
            }
        }
    }
}
