/*
 * Keeps the latest-news tab strip in step with an observed Integer index by selecting that tab on
 * the fragment's binding.
 */
package app.home.listener;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the tab in tlLatestNews at the index carried by the observed value. An index with no tab
 * is skipped.
 */
public final class LatestNewsTabSelectObserver implements Observer {
  public final HomeFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    HomeFragment homeFragment = this.fragment;
    Integer num = (Integer) obj;
    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
    // A null Integer fails this check before the try block, so it throws instead of being caught.
    Intrinsics.checkNotNullExpressionValue(num, "it");
    // Any exception inside, including the uninitialized-binding one below, is caught and printed,
    // so a missing binding never escapes onChanged.
    try {
      TabPagerBinding tabPagerBinding = homeFragment.binding;
      if (tabPagerBinding != null) {
        // getTabAt returns null for indexes outside the tab range, such as -1.
        TabLayout.Tab tab = tabPagerBinding.tlLatestNews.getTabAt(num.intValue());
        if (tab != null) {
          tab.select();
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LatestNewsTabSelectObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
}
