package app.ui.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles a picked URI. It shows loading first, then runs PickImageCoroutine with that URI on the
 * activity scope.
 */
public final class UriResultCallback implements ActivityResultCallback<Uri> {

    // Variables
    public final BaseActivity fragment;
    public final BaseActivity self;

    // Activity result events
    @Override
    public final void onActivityResult(Uri uri) {
        fragment.showLoading(null);
        PickImageCoroutineKt.launchPickImage(uri, fragment, self);
    }

    // Constructor
    public UriResultCallback(BaseActivity fragment, BaseActivity self) {
        this.fragment = fragment;
        this.self = self;
    }
}
