package app.ui.base;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles a boolean activity result. It shows loading first, then runs PictureResultSuspend with
 * the result on the activity scope.
 */
public final class BooleanResultCallback implements ActivityResultCallback<Boolean> {

    // Variables
    public final BaseActivity fragment;
    public final BaseActivity self;

    // Activity result events
    @Override
    public final void onActivityResult(Boolean result) {
        BaseActivity.showLoading(fragment, null, 1, null);
        h.c0.p.b.y0.n.q1.c.M0(fragment.getActivityScope(), null, null,
                new PictureResultSuspend(fragment, self, result, null), 3, null);
    }

    // Constructor
    public BooleanResultCallback(BaseActivity fragment, BaseActivity self) {
        this.fragment = fragment;
        this.self = self;
    }
}
