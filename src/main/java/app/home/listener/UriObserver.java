/*
 * Opens each emitted Uri through the host activity's openUri.
 */
package app.home.listener;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ui.base.BaseActivity;

import androidx.lifecycle.Observer;

public final class UriObserver implements Observer {
    public final HomeFragment fragment;

    public UriObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        Uri uri = (Uri) obj;
        ((BaseActivity) fragment.requireActivity()).openUri(uri);
    }
}
