package app.pray.webview.observer;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Success handler for the pending dynamic-link lookup. It records the link text in the shared ref
 * and forwards it to the view model.
 */
public final class DynamicLinkObserver implements OnSuccessListener {
    public final Ref.ObjectRef linkRef;
    public final WebViewActivity activity;

    public DynamicLinkObserver(Ref.ObjectRef objectRef, WebViewActivity webViewActivity) {
        this.linkRef = objectRef;
        this.activity = webViewActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) obj;
        Intrinsics.checkNotNullParameter(linkRef, "$myWebLink");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Deep link of the dynamic link, or null when the intent carries none
        Uri uri = pendingDynamicLinkData != null ? pendingDynamicLinkData.getLink() : null;
        // The ref is written before the check, so its holder sees the value even when the activity
        // then finishes. No link gives an empty string.
        linkRef.element = uri != null ? uri.toString() : "";
        // Only an empty link string ends the screen. Any other text is posted to the view model.
        if (((String) linkRef.element).length() == 0) {
            activity.finishToMainOrActivity();
            return;
        }
        WebViewModel webViewModel = activity.viewModel;
        if (webViewModel != null) {
            webViewModel.postLink((String) linkRef.element);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
