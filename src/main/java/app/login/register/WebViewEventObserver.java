/*
 * Opens WebViewActivity for each web-view event the step-one fragment receives. The event's web
 * link, type, title and deep link go to Launcher.launch together with true.
 */
package app.login.register;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

public final class WebViewEventObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public WebViewEventObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem webViewEventItem = (WebViewEventItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        WebViewActivity.Launcher companion = WebViewActivity.Launcher;
        // requireActivity throws if the fragment is not attached when the event arrives, so
        // nothing is launched then.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // A null event would throw on getWebLink before launch is called.
        companion.launch(activity, webViewEventItem.getWebLink(), webViewEventItem.getType(), webViewEventItem.getTitle(), webViewEventItem.getDeepLink(), true);
    }
}
