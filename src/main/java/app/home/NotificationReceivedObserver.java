package app.home;

import android.net.Uri;

import com.midero.goodtv.pray.model.view.NotificationItem;
import com.midero.goodtv.pray.model.view.WebViewEventEnum;
import com.midero.goodtv.pray.ui.main.MainActivity;

import e.r.f0;

import app.pray.picker.AppLog;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs each received NotificationItem, then routes its link by link type.
 */
public final class NotificationReceivedObserver implements f0 {
    public final MainActivity activity;

    public NotificationReceivedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        NotificationItem notificationItem = (NotificationItem) obj;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AppLog appLog = AppLog.INSTANCE;
        String logTag = mainActivity.logTag;
        // This log runs before the viewModel check, so a null item is logged as "null" and then
        // throws below.
        appLog.logChunked(logTag, "fcmMessage", "" + notificationItem);
        BaseViewModel mainViewModel = mainActivity.viewModel;
        if (mainViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(notificationItem, "fcmMessage");
            Intrinsics.checkNotNullParameter(notificationItem, "item");
            appLog.logChunked(mainViewModel.tag, "onReceiveNotification", notificationItem.toString());
            // An empty link URL ends handling after logging.
            if (notificationItem.getLinkUrl().length() == 0) {
                return;
            }
            // Ordinal 1 opens a web view event, ordinal 2 posts the URI, and any other ordinal is
            // ignored. Reordering the link type enum changes this routing.
            if (notificationItem.getLinkType().ordinal() != 1) {
                if (notificationItem.getLinkType().ordinal() == 2) {
                    Uri parse = Uri.parse(notificationItem.getLinkUrl());
                    Intrinsics.checkNotNullExpressionValue(parse, "this");
                    mainViewModel.postUri(parse);
                }
            } else {
                Uri parse2 = Uri.parse(notificationItem.getLinkUrl());
                Intrinsics.checkNotNullExpressionValue(parse2, "this");
                // Mask 8 makes the fourth argument take its default, so the null passed there is
                // ignored.
                BaseViewModel.postWebViewEventDefault$default(mainViewModel, parse2, WebViewEventEnum.None, "", null, 8, null);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
