/*
 * Handles a tap on a latest-news cell. The view's Integer tag is the cell's index in the adapter's
 * current LatestNewsItem, and that cell drives three steps in order. First, its link is opened
 * through the view model, as a web-view event for Internal links or a plain Uri for External ones.
 * Next, an (item id, cell id) marker is appended to the member's stored read-news list if it is
 * not already there. Finally, an analytics event is logged. Nothing at all happens for a missing
 * position tag, no loaded item, an out-of-range index or a null link URL.
 */
package app.home.listener;

import android.os.Bundle;
import android.view.View;

import app.background.CommonDataStore;
import app.ui.base.BaseViewModel;
import app.pray.picker.JsonSettingsLenient;

import com.midero.goodtv.pray.model.view.LatestNewsEventItem;
import com.midero.goodtv.pray.model.view.LatestNewsItem;
import com.midero.goodtv.pray.model.view.LinkTypeEnum;
import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.ReadNewsItem;
import com.midero.goodtv.pray.model.view.WebViewEventEnum;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class LatestNewsClickListener implements View.OnClickListener {
    public final HomeFragment.LatestNewsAdapter adapter;
    public final HomeFragment fragment;

    public LatestNewsClickListener(HomeFragment.LatestNewsAdapter latestNewsAdapter, HomeFragment homeFragment) {
        this.adapter = latestNewsAdapter;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.LatestNewsAdapter adapter = this.adapter;
        HomeFragment fragment = this.fragment;
        Object tag = view.getTag();
        // The tag must be a boxed Integer position; any other tag, or none, ends the click here.
        boolean isPositionTag = tag instanceof Integer;
        String eventMemberId = null;
        Number number;
        if (isPositionTag) {
            number = (Integer) tag;
        } else {
            number = null;
        }
        if (number != null) {
            int position = number.intValue();
            LatestNewsItem latestNews = adapter.getLatestNewsItem();
            if (latestNews != null) {
                // getOrNull returns null for an index outside the cell list (for example, position
                // 5 with 3 cells), so a stale tag is ignored instead of throwing.
                LatestNewsItem.Cell cell = CollectionsKt.getOrNull(latestNews.getCells(), position);
                if (cell != null) {
                    BaseViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The item id is paired with the cell id to form the read marker, and the
                    // duplicate check below compares both fields.
                    int id = latestNews.getId();
                    if (cell.getLinkUrl() != null) {
                        LinkTypeEnum linkType = cell.getLinkType();
                        int mappedLinkType;
                        if (linkType == null) {
                            mappedLinkType = -1;
                        } else {
                            // Same mapping as the other link listeners: 1 for Internal, 2 for
                            // External, 0 for any other value and -1 for null.
                            mappedLinkType = linkType == LinkTypeEnum.Internal ? 1 : linkType == LinkTypeEnum.External ? 2 : 0;
                        }
                        if (mappedLinkType != 1) {
                            if (mappedLinkType == 2) {
                                viewModel.postUri(cell.getLinkUrl());
                            }
                        } else {
                            // A null title is replaced with an empty string before posting the
                            // web-view event.
                            viewModel.postWebViewEvent(cell.getLinkUrl(), WebViewEventEnum.LatestNews, cell.getTitle() != null ? cell.getTitle() : "", cell.getDeepLink());
                        }
                        int cellId = cell.getId();
                        ReadNewsItem.Cell readCell = new ReadNewsItem.Cell(id, cellId);
                        // Read state is kept per member. Without a profile or member id nothing is
                        // recorded, although the link has already been opened and the event is
                        // still logged below.
                        ProfileItem profile = viewModel.getProfile();
                        String memberId;
                        if (profile != null) {
                            memberId = profile.getMemberId();
                        } else {
                            memberId = null;
                        }
                        if (memberId != null) {
                            CommonDataStore dataStore = viewModel.getDataStore();
                            if (dataStore != null) {
                                ReadNewsItem readNews = dataStore.getReadNews(memberId);
                                // mark the news as read only once
                                boolean alreadyRead = false;
                                if (readNews != null) {
                                    List<ReadNewsItem.Cell> list = readNews.getList();
                                    if (list != null && !list.isEmpty()) {
                                        Iterator<ReadNewsItem.Cell> iterator = list.iterator();
                                        while (iterator.hasNext()) {
                                            ReadNewsItem.Cell storedCell = iterator.next();
                                            // A stored marker matches only when both fields are
                                            // equal. For example, a stored (7, 3) does not match a
                                            // new (7, 4).
                                            if (storedCell.getCategoryId() == readCell.getCategoryId()
                                                    && storedCell.getId() == readCell.getId()) {
                                                alreadyRead = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!alreadyRead) {
                                    // The list is fetched from the store again rather than reusing
                                    // readNews. When nothing is stored yet, the list starts from
                                    // ReadNewsItem.Companion.empty().
                                    ReadNewsItem updatedReadNews = dataStore.getReadNews(memberId);
                                    if (updatedReadNews == null) {
                                        updatedReadNews = ReadNewsItem.Companion.empty();
                                    }
                                    updatedReadNews.getList().add(readCell);
                                    // The key is the fixed prefix plus the member id, so each
                                    // member's list is stored separately; member 42, for example,
                                    // uses READ_NEWS_LIST_42.
                                    String key = "READ_NEWS_LIST_" + memberId;
                                    // The whole list is encoded to JSON with the lenient settings
                                    // and written under that key, replacing the previous value.
                                    Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
                                    dataStore.putString(key, json.encodeToString(ReadNewsItem.Companion.serializer(), updatedReadNews));
                                }
                            }
                        }
                        // A null title, and a null link type or event name, are both logged as
                        // empty strings.
                        String title = cell.getTitle();
                        String eventName = "";
                        if (title == null) {
                            title = "";
                        }
                        LinkTypeEnum eventLinkType = cell.getLinkType();
                        if (eventLinkType != null) {
                            String typeEventName = eventLinkType.getEventName();
                            if (typeEventName != null) {
                                eventName = typeEventName;
                            }
                        }
                        LatestNewsEventItem eventItem = new LatestNewsEventItem(title, eventName);
                        // The member id for logging comes from the data store's login profile, not
                        // from viewModel.getProfile() used for read tracking. It stays null when
                        // either the store or the profile is missing.
                        CommonDataStore dataStore = viewModel.getDataStore();
                        if (dataStore != null) {
                            ProfileItem storedProfile = dataStore.getLoginProfile();
                            if (storedProfile != null) {
                                eventMemberId = storedProfile.getMemberId();
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("\u6d88\u606f\u540d\u7a31", eventItem.getTitle());
                        bundle.putString("\u6d88\u606f\u7a2e\u985e", eventItem.getType());
                        bundle.putString("\u6703\u54e1ID", eventMemberId);
                        viewModel.logEvent("\u9ede\u64ca\u6d88\u606f", bundle);
                    }
                }
            }
        }
    }
}
