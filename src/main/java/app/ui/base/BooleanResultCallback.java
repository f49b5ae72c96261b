/*
 * Receives a boolean activity result, shows the activity's loading indicator with no message, and
 * hands the result with both activity references to launchPictureResult.
 */
package app.ui.base;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultCallback implements ActivityResultCallback<Boolean> {

    // Variables
    public final BaseActivity activity;
    public final BaseActivity context;

    // Activity result events
    @Override
    public final void onActivityResult(Boolean result) {
        activity.showLoading(null);
        PictureResultSuspendKt.launchPictureResult(activity, context, result);
    }

    // Constructor
    public BooleanResultCallback(BaseActivity activity, BaseActivity context) {
        this.activity = activity;
        this.context = context;
    }
}
