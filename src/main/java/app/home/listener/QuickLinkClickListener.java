/*
 * Handles a tap on a quick-link cell. The view's Integer tag indexes into the adapter's current
 * QuickLinkItem cells, and the chosen cell's link is opened through the HomeFragment's view model
 * before an analytics event is logged. Internal links become a web-view event with the cell's name
 * and deep link, and External ones are posted as a Uri. Other link types open nothing but are
 * still logged. Unlike the latest-news listener, no read state is stored.
 */
package app.home.listener;

import android.os.Bundle;
import android.view.View;

import app.background.CommonDataStore;
import app.ui.base.BaseViewModel;

import com.midero.goodtv.pray.model.view.LinkTypeEnum;
import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.QuickLinkEventItem;
import com.midero.goodtv.pray.model.view.QuickLinkItem;
import com.midero.goodtv.pray.model.view.WebViewEventEnum;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QuickLinkClickListener implements View.OnClickListener {
    public final HomeFragment.QuickLinkAdapter adapter;
    public final HomeFragment fragment;

    public QuickLinkClickListener(HomeFragment.QuickLinkAdapter quickLinkAdapter, HomeFragment homeFragment) {
        this.adapter = quickLinkAdapter;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.QuickLinkAdapter adapter = this.adapter;
        HomeFragment fragment = this.fragment;
        Object tag = view.getTag();
        // Only a boxed Integer tag is accepted as the cell position; any other tag ends the click.
        boolean isPositionTag = tag instanceof Integer;
        String memberId = null;
        Number number;
        if (isPositionTag) {
            number = (Integer) tag;
        } else {
            number = null;
        }
        if (number != null) {
            int position = number.intValue();
            QuickLinkItem quickLink = adapter.getQuickLinkItem();
            if (quickLink != null) {
                // An index outside the current cell list yields null from getOrNull, so the click
                // does nothing instead of throwing.
                QuickLinkItem.Cell cell = CollectionsKt.getOrNull(quickLink.getCells(), position);
                if (cell != null) {
                    BaseViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // A cell without a link URL is neither opened nor logged.
                    if (cell.getLinkUrl() != null) {
                        LinkTypeEnum linkType = cell.getLinkType();
                        int mappedLinkType;
                        if (linkType == null) {
                            mappedLinkType = -1;
                        } else {
                            // 1 for Internal, 2 for External, 0 for any other value and -1 for
                            // null; only 1 and 2 navigate.
                            mappedLinkType = linkType == LinkTypeEnum.Internal ? 1 : linkType == LinkTypeEnum.External ? 2 : 0;
                        }
                        if (mappedLinkType != 1) {
                            if (mappedLinkType == 2) {
                                viewModel.postUri(cell.getLinkUrl());
                            }
                        } else {
                            // The cell's name is passed as the web-view title without an
                            // empty-string fallback.
                            viewModel.postWebViewEvent(cell.getLinkUrl(), WebViewEventEnum.QuickLink, cell.getName(), cell.getDeepLink());
                        }
                        String name = cell.getName();
                        LinkTypeEnum eventLinkType = cell.getLinkType();
                        String eventName;
                        // A null link type or a null event name is logged as an empty type string.
                        if (eventLinkType == null || (eventName = eventLinkType.getEventName()) == null) {
                            eventName = "";
                        }
                        QuickLinkEventItem eventItem = new QuickLinkEventItem(name, eventName);
                        // The member id stays null when the data store or the login profile is
                        // missing.
                        CommonDataStore dataStore = viewModel.getDataStore();
                        if (dataStore != null) {
                            ProfileItem profile = dataStore.getLoginProfile();
                            if (profile != null) {
                                memberId = profile.getMemberId();
                            }
                        }
                        // The cell's name is stored under the title key through
                        // QuickLinkEventItem.getTitle. The member-id key is shared with the banner
                        // and latest-news listeners.
                        Bundle bundle = new Bundle();
                        bundle.putString("\u9023\u7d50\u540d\u7a31", eventItem.getTitle());
                        bundle.putString("\u9023\u7d50\u7a2e\u985e", eventItem.getType());
                        bundle.putString("\u6703\u54e1ID", memberId);
                        viewModel.logEvent("\u9ede\u64ca\u9023\u7d50", bundle);
                    }
                }
            }
        }
    }
}
