/*
 * Loads each URL posted to the observed LiveData into the activity's web view, so that the new
 * page starts with an empty back history.
 */
package app.pray.webview.observer;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.ui.binding.WebViewBinding;

import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewUrlObserver implements Observer {
    public final WebViewActivity activity;

    public WebViewUrlObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String url = (String) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each step rereads activity.binding; if it is unset at any read, the Kotlin helper throws
        // an uninitialized-property error.
        WebViewBinding binding = activity.binding;
        if (binding != null) {
            // Loading about:blank first replaces the current page before the new URL is requested.
            binding.webView.loadUrl("about:blank");
            WebViewBinding urlBinding = activity.binding;
            if (urlBinding != null) {
                WebView webView = urlBinding.webView;
                webView.loadUrl(url);
                WebViewBinding historyBinding = activity.binding;
                if (historyBinding != null) {
                    // Clearing the back/forward list after both loads drops the earlier pages from
                    // it.
                    historyBinding.webView.clearHistory();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
