/*
 * Mirrors each page title posted to the observed LiveData into the web view activity's toolbar.
 */
package app.pray.webview.observer;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageTitleObserver implements Observer {
    public final WebViewActivity activity;

    public PageTitleObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String title = (String) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null title throws a Kotlin null-check exception here instead of clearing the toolbar.
        Intrinsics.checkNotNullExpressionValue(title, "it");
        activity.setToolbarTitle(title);
    }
}
