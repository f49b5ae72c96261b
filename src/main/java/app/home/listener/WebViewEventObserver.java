package app.home.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import e.r.f0;

/**
 * Starts WebViewActivity for each web view event it receives.
 */
public final class WebViewEventObserver implements f0 {
    public final HomeFragment fragment;

    public WebViewEventObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem item = (WebViewEventItem) obj;
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        // Fails if the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        // Mask 32 makes the last boolean take its default, so the false passed here is not what is
        // used.
        WebViewActivity.Companion.start$default(companion, activity, item.getWebLink(), item.getType(), item.getTitle(), item.getDeepLink(), false, 32);
    }
}
