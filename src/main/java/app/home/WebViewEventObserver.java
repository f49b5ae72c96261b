/*
 * Opens the in-app web view for each emitted WebViewEventItem. It uses the hosting activity as the
 * context and passes the item's web link, type, title and deep link to
 * WebViewActivity.Launcher.launch.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midero.goodtv.pray.model.view.WebViewEventItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewEventObserver implements Observer {
    public final MainFragment fragment;

    public WebViewEventObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        WebViewEventItem webViewEventItem = (WebViewEventItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // event arrives.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The item is not null-checked, so a null emission throws NullPointerException at
        // getWebLink.
        WebViewActivity.Launcher.launch(activity, webViewEventItem.getWebLink(), webViewEventItem.getType(), webViewEventItem.getTitle(), webViewEventItem.getDeepLink(), false);
    }
}
