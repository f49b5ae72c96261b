package app.home.listener;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;
import e.r.f0;

/**
 * Selects the tab in tabLayout3 at the index carried by the observed value. An index with no tab
 * is skipped.
 */
public final class LatestTabSelectObserver implements f0 {
  public final HomeFragment fragment;

  @Override
  public final void a(Object obj) {
    HomeFragment homeFragment = this.fragment;
    Integer num = (Integer) obj;
    int companion = HomeFragment.Companion;
    h.y.c.k_2.f(homeFragment, "this$0");
    h.y.c.k_2.e(num, "it");
    // Every exception here is printed and swallowed, including the one thrown when binding is
    // unset.
    try {
      TabPagerBinding tabPagerBinding = homeFragment.binding;
      if (tabPagerBinding != null) {
        TabLayout.g_2 tab = tabPagerBinding.tabLayout3.g(num.intValue());
        if (tab != null) {
          tab.a();
        }
      } else {
        h.y.c.k_2.m("binding");
        throw null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LatestTabSelectObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
}
