/*
 * Turns each emitted WebViewEventItem into a launch of WebViewActivity from the fragment's
 * activity.
 */
package app.home.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import androidx.lifecycle.Observer;

public final class WebViewEventObserver implements Observer {
    public final HomeFragment fragment;

    public WebViewEventObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem item = (WebViewEventItem) obj;
        FragmentActivity activity = fragment.requireActivity();
        // The link, type, title and deep link come straight from the item, and the last flag is
        // always false. requireActivity throws if the fragment is detached.
        WebViewActivity.Launcher.launch(activity, item.getWebLink(), item.getType(), item.getTitle(), item.getDeepLink(), false);
    }
}
