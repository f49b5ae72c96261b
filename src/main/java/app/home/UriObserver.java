/*
 * Opens each URI emitted to this MainFragment observer through the hosting activity's openUri.
 */
package app.home;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Observer;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UriObserver implements Observer {
    public final MainFragment fragment;

    public UriObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(uri, "it");
        // A null URI throws here. Next, requireActivity throws if the fragment is detached, and
        // the cast throws ClassCastException if the host is not a BaseActivity.
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((BaseActivity) fragment.requireActivity()).openUri(uri);
    }
}
