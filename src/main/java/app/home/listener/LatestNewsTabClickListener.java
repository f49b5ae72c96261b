/*
 * Handles a click on a latest-news category tab. It marks the tapped item as current in the home
 * view model and stores the item's index in the view model's latest-news list. It then logs an
 * analytics event carrying the category title and the logged-in member id, and finally sets the
 * item as selected. The fragment's view model must be set, or the click throws.
 */
package app.home.listener;

import android.os.Bundle;
import android.view.View;

import com.midero.goodtv.pray.model.view.LatestNewsItem;
import com.midero.goodtv.pray.model.view.LatestNewsTabEventItem;
import com.midero.goodtv.pray.model.view.ProfileItem;

import app.background.CommonDataStore;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LatestNewsTabClickListener implements View.OnClickListener {
  public final HomeFragment fragment;
  public final LatestNewsItem item;

  @Override
  public final void onClick(View view) {
    HomeFragment homeFragment = this.fragment;
    LatestNewsItem latestNewsItem = this.item;
    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
    Intrinsics.checkNotNullParameter(latestNewsItem, "$cate");
    HomeViewModel homeViewModel = homeFragment.viewModel;
    if (homeViewModel != null) {
      Intrinsics.checkNotNullParameter(latestNewsItem, "item");
      homeViewModel.setCurrentLatestNews(latestNewsItem);
      List list = homeViewModel.getLatestNews().getValue();
      // If the list has not been loaded yet, no position is stored at all.
      if (list != null) {
        Iterator it = list.iterator();
        int position = 0;
        // A linear search by id, where position counts the items passed. For ids [4, 7, 9] and a
        // tapped id of 7 it stops at 1; if no id matches, it ends at -1.
        while (true) {
          if (!it.hasNext()) {
            position = -1;
            break;
          } else if (((LatestNewsItem) it.next()).getId() == latestNewsItem.getId()) {
            break;
          } else {
            position++;
          }
        }
        homeViewModel.setLatestNewsPosition(position);
      }
      String name = latestNewsItem.getName();
      // A null name becomes an empty title, so the event always carries a string.
      LatestNewsTabEventItem latestNewsTabEventItem = new LatestNewsTabEventItem(name == null ? "" : name);
      Intrinsics.checkNotNullParameter(latestNewsTabEventItem, "item");
      CommonDataStore localStorage = homeViewModel.getLocalStorage();
      // With no local storage or no login profile, the member-id entry is stored as null rather
      // than omitted.
      ProfileItem profileItem = localStorage != null ? localStorage.getLoginProfile() : null;
      Bundle bundle = new Bundle();
      bundle.putString("\u6d88\u606f\u5206\u985e\u540d\u7a31", latestNewsTabEventItem.getTitle());
      bundle.putString("\u6703\u54e1ID", profileItem != null ? profileItem.getMemberId() : null);
      homeViewModel.logEvent("\u9ede\u64ca\u6d88\u606f\u5206\u985e", bundle);
      // Selection is set last, after the position and the event are recorded.
      homeViewModel.setSelectedLatestNews(latestNewsItem);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  public LatestNewsTabClickListener(HomeFragment homeFragment, LatestNewsItem latestNewsItem) {
    this.fragment = homeFragment;
    this.item = latestNewsItem;
  }
}
