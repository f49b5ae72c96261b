/*
 * Receives the URI returned by an activity-result launcher, shows the loading indicator with no
 * message, and passes the URI with both activity references to launchPickImage.
 */
package app.ui.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class UriResultCallback implements ActivityResultCallback<Uri> {

    // Variables
    public final BaseActivity activity;
    public final BaseActivity contextActivity;

    // Activity result events
    @Override
    public final void onActivityResult(Uri uri) {
        activity.showLoading(null);
        PickImageCoroutineKt.launchPickImage(uri, activity, contextActivity);
    }

    // Constructor
    public UriResultCallback(BaseActivity activity, BaseActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }
}
