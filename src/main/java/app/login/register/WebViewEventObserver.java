package app.login.register;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

/**
 * Opens a web view activity for each emitted event, passing its link, type, title and deep link.
 */
public final class WebViewEventObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public WebViewEventObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem webViewEventItem = (WebViewEventItem) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(fragment, "this$0");
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        e.o.c.x activity = fragment.s0();
        h.y.c.k_2.e(activity, "requireActivity()");
        // A null event throws on getWebLink before anything is launched.
        companion.launch(activity, webViewEventItem.getWebLink(), webViewEventItem.getType(), webViewEventItem.getTitle(), webViewEventItem.getDeepLink(), true);
    }
}
