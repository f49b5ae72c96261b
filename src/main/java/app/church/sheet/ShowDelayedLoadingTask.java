package app.church.sheet;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

import i.a.d1;
import i.a.m0;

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
        d1 d1 = DCLV_This.hideJob;
        if (d1 != null)
            h.c0.p.b.y0.n.q1.c.D(d1, null, 1, null);

        DCLV_This.hideScheduled = false;
        // Setting showRequested makes later calls skip this block while it stays true, so they
        // start no second showJob.
        if (!DCLV_This.showRequested) {
            d1 = DCLV_This.showJob;
            final boolean active_show_job = d1 != null && d1.a();
            if (!active_show_job) {
                DCLV_This.showJob = h.c0.p.b.y0.n.q1.c.M0(h.c0.p.b.y0.n.q1.c.c(m0.a), null, null, new ContentLoadingShowJob(DCLV_This, null), 3, null);
                DCLV_This.showRequested = true;
            }
        }
    }
}
