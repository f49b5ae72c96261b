/*
 * Turns a share item posted for the web view screen into a plain-text share intent and opens the
 * system chooser with it.
 */
package app.pray.webview.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.ShareLinkItem;
import com.midero.goodtv.pray.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkObserver implements Observer {
    public final WebViewActivity activity;

    public ShareLinkObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkItem shareLinkItem = (ShareLinkItem) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String title = shareLinkItem.getTitle();
        String link = shareLinkItem.getLink();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(link, "link");
        // An empty link skips sharing and shows nothing. The text is the title, a space, then the
        // link, so title "A" and link "B" give "A B".
        if (!(link.length() == 0)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            StringBuilder sb = new StringBuilder();
            sb.append(title);
            sb.append(" ");
            sb.append(link);
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            intent.setType("text/plain");
            // Any exception from starting the chooser is printed and otherwise ignored.
            try {
                activity.startActivity(Intent.createChooser(intent, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
