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
        fragment.showLoading(null);
        PictureResultSuspendKt.launchPictureResult(fragment, self, result);
    }

    // Constructor
    public BooleanResultCallback(BaseActivity fragment, BaseActivity self) {
        this.fragment = fragment;
        this.self = self;
    }
}
