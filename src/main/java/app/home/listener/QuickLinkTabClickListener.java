/*
 * Handles a click on a quick-link category tab. It marks the tapped item as current in the home
 * view model and stores the item's index in the view model's quick-link list. It then logs an
 * analytics event carrying the category title and the logged-in member id, and finally sets the
 * item as selected. The fragment's view model must be set, or the click throws.
 */
package app.home.listener;

import android.os.Bundle;
import android.view.View;

import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.QuickLinkItem;
import com.midero.goodtv.pray.model.view.QuickLinkTabEventItem;

import app.background.CommonDataStore;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinkTabClickListener implements View.OnClickListener {
  public final HomeFragment fragment;
  public final QuickLinkItem item;

  @Override
  public final void onClick(View view) {
    HomeFragment homeFragment = this.fragment;
    QuickLinkItem quickLinkItem = this.item;
    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
    Intrinsics.checkNotNullParameter(quickLinkItem, "$cate");
    HomeViewModel homeViewModel = homeFragment.viewModel;
    if (homeViewModel != null) {
      Intrinsics.checkNotNullParameter(quickLinkItem, "item");
      homeViewModel.setCurrentQuickLink(quickLinkItem);
      List list = homeViewModel.getQuickLinks().getValue();
      // If the list has not been loaded yet, no position is stored at all.
      if (list != null) {
        Iterator it = list.iterator();
        int position = 0;
        // A linear search by id, where position counts the items passed. For ids [2, 5, 8] and a
        // tapped id of 8 it stops at 2; if no id matches, it ends at -1.
        while (true) {
          if (!it.hasNext()) {
            position = -1;
            break;
          } else if (((QuickLinkItem) it.next()).getId() == quickLinkItem.getId()) {
            break;
          } else {
            position++;
          }
        }
        homeViewModel.setQuickLinkPosition(position);
      }
      String name = quickLinkItem.getName();
      // A null name becomes an empty title, so the event always carries a string.
      QuickLinkTabEventItem quickLinkTabEventItem = new QuickLinkTabEventItem(name == null ? "" : name);
      Intrinsics.checkNotNullParameter(quickLinkTabEventItem, "item");
      CommonDataStore localStorage = homeViewModel.getLocalStorage();
      // With no local storage or no login profile, the member-id entry is stored as null rather
      // than omitted.
      ProfileItem profileItem = localStorage != null ? localStorage.getLoginProfile() : null;
      Bundle bundle = new Bundle();
      bundle.putString("\u9023\u7d50\u5206\u985e\u540d\u7a31", quickLinkTabEventItem.getTitle());
      bundle.putString("\u6703\u54e1ID", profileItem != null ? profileItem.getMemberId() : null);
      homeViewModel.logEvent("\u9ede\u64ca\u9023\u7d50\u5206\u985e", bundle);
      // Selection is set last, after the position and the event are recorded.
      homeViewModel.setSelectedQuickLink(quickLinkItem);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  public QuickLinkTabClickListener(HomeFragment homeFragment, QuickLinkItem quickLinkItem) {
    this.fragment = homeFragment;
    this.item = quickLinkItem;
  }
}
