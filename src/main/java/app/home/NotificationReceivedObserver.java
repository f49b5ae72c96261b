/*
 * Turns each received push notification item into a navigation event. It first logs the item under
 * the activity's tag and then under the view model's tag. It then inspects the item's link URL and
 * link type. Through the activity's MainViewModel it either posts a web view event for internal
 * links or posts the parsed URI for external links. An empty URL, or any other link type, ends
 * without any event being posted.
 */
package app.home;

import android.net.Uri;

import com.midero.goodtv.pray.model.view.LinkTypeEnum;
import com.midero.goodtv.pray.model.view.NotificationItem;
import com.midero.goodtv.pray.model.view.WebViewEventEnum;
import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.pray.picker.AppLog;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceivedObserver implements Observer {
    public final MainActivity activity;

    public NotificationReceivedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        NotificationItem notificationItem = (NotificationItem) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AppLog appLog = AppLog.INSTANCE;
        String logTag = mainActivity.logTag;
        // Concatenation logs a null item as the text "null", because the null check only comes
        // after this line.
        appLog.logChunked(logTag, "fcmMessage", "" + notificationItem);
        BaseViewModel mainViewModel = mainActivity.viewModel;
        if (mainViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(notificationItem, "fcmMessage");
            Intrinsics.checkNotNullParameter(notificationItem, "item");
            appLog.logChunked(mainViewModel.tag, "onReceiveNotification", notificationItem.toString());
            // An empty link URL returns here after logging, so neither post below runs.
            if (notificationItem.getLinkUrl().length() == 0) {
                return;
            }
            // Internal opens a web view event, External posts the URI, and any other type is
            // ignored.
            if (notificationItem.getLinkType() != LinkTypeEnum.Internal) {
                if (notificationItem.getLinkType() == LinkTypeEnum.External) {
                    Uri uri = Uri.parse(notificationItem.getLinkUrl());
                    Intrinsics.checkNotNullExpressionValue(uri, "this");
                    mainViewModel.postUri(uri);
                }
            } else {
                Uri uri = Uri.parse(notificationItem.getLinkUrl());
                Intrinsics.checkNotNullExpressionValue(uri, "this");
                // Internal links always pass the same extra arguments: WebViewEventEnum.None, an
                // empty string and null.
                mainViewModel.postWebViewEvent(uri, WebViewEventEnum.None, "", null);
            }
        } else {
            // An unset viewModel throws before the item is routed, so nothing is posted.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
