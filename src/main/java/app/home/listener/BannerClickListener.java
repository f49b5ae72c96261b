/*
 * Handles a tap on a home banner view. It reads the HomeBannerItem stored in the view's tag,
 * routes the banner's link through the HomeFragment's view model, and then logs an analytics
 * event. Internal links become a web-view event carrying the title and deep link, and External
 * links are posted as a plain Uri. Any other or null link type opens nothing but is still logged.
 * The view model must be initialized before a click arrives, or an uninitialized-property
 * exception is thrown.
 */
package app.home.listener;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.background.CommonDataStore;
import app.ui.base.BaseViewModel;

import com.midero.goodtv.pray.model.view.BannerEventItem;
import com.midero.goodtv.pray.model.view.HomeBannerItem;
import com.midero.goodtv.pray.model.view.LinkTypeEnum;
import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.WebViewEventEnum;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BannerClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // A view whose tag is not a HomeBannerItem, including an untagged view, is ignored
        // entirely: nothing is opened and nothing is logged.
        Object tag = view.getTag();
        boolean isBannerTag = tag instanceof HomeBannerItem;
        String memberId = null;
        HomeBannerItem item;
        if (isBannerTag) {
            item = (HomeBannerItem) tag;
        } else {
            item = null;
        }
        if (item != null) {
            BaseViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LinkTypeEnum linkType = item.getLinkType();
            int mappedLinkType;
            if (linkType == null) {
                mappedLinkType = -1;
            } else {
                // Maps the link type to 1 for Internal, 2 for External, 0 for any other value and
                // -1 for null. Only 1 and 2 lead to navigation below.
                mappedLinkType = linkType == LinkTypeEnum.Internal ? 1 : linkType == LinkTypeEnum.External ? 2 : 0;
            }
            // A banner with a null link URL opens nothing, but it still falls through to the
            // logging below.
            if (mappedLinkType != 1) {
                if (mappedLinkType == 2) {
                    Uri linkUrl = item.getLinkUrl();
                    if (linkUrl != null) {
                        viewModel.postUri(linkUrl);
                    }
                }
            } else {
                Uri linkUrl = item.getLinkUrl();
                if (linkUrl != null) {
                    viewModel.postWebViewEvent(linkUrl, WebViewEventEnum.Banner, item.getTitle(), item.getDeepLink());
                }
            }
            String title = item.getTitle();
            LinkTypeEnum eventLinkType = item.getLinkType();
            String eventName;
            // A null link type, or one whose event name is null, is logged with an empty type
            // string.
            if (eventLinkType == null || (eventName = eventLinkType.getEventName()) == null) {
                eventName = "";
            }
            BannerEventItem eventItem = new BannerEventItem(title, eventName);
            // The member id stays null when the data store or the login profile is missing, so the
            // event is still logged for a signed-out user.
            CommonDataStore dataStore = viewModel.getDataStore();
            if (dataStore != null) {
                ProfileItem profile = dataStore.getLoginProfile();
                if (profile != null) {
                    memberId = profile.getMemberId();
                }
            }
            // The member-id key is the same literal used by the latest-news and quick-link
            // listeners. Changing any of these keys or the event name changes what gets recorded.
            Bundle bundle = new Bundle();
            bundle.putString("banner\u540d\u7a31", eventItem.getTitle());
            bundle.putString("banner\u7a2e\u985e", eventItem.getType());
            bundle.putString("\u6703\u54e1ID", memberId);
            viewModel.logEvent("\u9ede\u64cabanner", bundle);
        }
    }
}
