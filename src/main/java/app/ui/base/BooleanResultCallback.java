package app.ui.base;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles a boolean activity result. It shows loading first, then runs PictureResultSuspend with
 * the result on the activity scope.
 */
public final class BooleanResultCallback implements ActivityResultCallback<Boolean> {

    // Variables
    public final BaseActivity activity;
    public final BaseActivity self;

    // Activity result events
    @Override
    public final void onActivityResult(Boolean result) {
        activity.showLoading(null);
        PictureResultSuspendKt.launchPictureResult(activity, self, result);
    }

    // Constructor
    public BooleanResultCallback(BaseActivity activity, BaseActivity self) {
        this.activity = activity;
        this.self = self;
    }
}
