package app.home;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import e.r.f0;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens each emitted Uri through the host BaseActivity.
 */
public final class UriObserver implements f0 {
    public final HomeFragment fragment;

    public UriObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        Uri uri = (Uri) obj;
        int i = HomeFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null Uri throws here. A detached fragment or a non-BaseActivity host then fails below.
        Intrinsics.checkNotNullExpressionValue(uri, "it");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((BaseActivity) fragment.requireActivity()).openUri(uri);
    }
}
