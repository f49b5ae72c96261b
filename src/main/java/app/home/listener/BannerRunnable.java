/*
 * Moves the home banner pager to the page index reported by the auto-scroll task, using an
 * animated scroll; it holds the fragment and the task only so that run() can reach both.
 */
package app.home.listener;

import app.ui.binding.TabPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRunnable implements Runnable {
  public final HomeFragment fragment;
  public final BannerAutoScrollTask task;

  @Override
  public final void run() {
    HomeFragment homeFragment = this.fragment;
    BannerAutoScrollTask bannerAutoScrollTask = this.task;
    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
    Intrinsics.checkNotNullParameter(bannerAutoScrollTask, "this$1");
    TabPagerBinding tabPagerBinding = homeFragment.binding;
    // A null binding is not tolerated: the else branch throws, so this runnable must only run
    // while the fragment's binding is set.
    if (tabPagerBinding != null) {
      // The task supplies the target page; passing true asks the pager to scroll smoothly instead
      // of jumping.
      tabPagerBinding.vpBanner.setCurrentItem(bannerAutoScrollTask.getPageIndex(), true);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public BannerRunnable(HomeFragment homeFragment, BannerAutoScrollTask bannerAutoScrollTask) {
    this.fragment = homeFragment;
    this.task = bannerAutoScrollTask;
  }
}
