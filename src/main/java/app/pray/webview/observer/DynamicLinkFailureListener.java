/*
 * Handles a failed dynamic-link lookup for the web view screen by printing the exception's stack
 * trace and leaving the screen through the activity's finish-to-main routine.
 */
package app.pray.webview.observer;

import com.google.android.gms.tasks.OnFailureListener;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public final WebViewActivity activity;

    public DynamicLinkFailureListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        exc.printStackTrace();
        activity.finishToMainOrActivity();
    }
}
