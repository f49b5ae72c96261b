package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import e.r.f0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts WebViewActivity for each WebViewEventItem with its web link, type, title and deep link.
 */
public final class WebViewEventObserver implements f0 {
    public final HomeFragment fragment;

    public WebViewEventObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem webViewEventItem = (WebViewEventItem) obj;
        int i = HomeFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Mask 32 makes the sixth argument take its default, so the false passed there is ignored.
        WebViewActivity.Companion.start$default(companion, activity, webViewEventItem.getWebLink(), webViewEventItem.getType(), webViewEventItem.getTitle(), webViewEventItem.getDeepLink(), false, 32);
    }
}
