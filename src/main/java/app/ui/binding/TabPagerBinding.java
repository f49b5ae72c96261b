package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.pray.ui.components.VerticalSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Tabbed screen with a ViewPager2, a pull-to-refresh layout, two recycler views and three tab
 * layouts.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final TabLayout tabLayout3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Three TabLayouts and two RecyclerViews are passed by position; the compiler cannot tell them
   * apart, so tabLayout1 to tabLayout3 only mean what the caller's order makes them.
   */
  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton button, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull VerticalSwipeRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout1, @NonNull TabLayout tabLayout2, @NonNull TabLayout tabLayout3,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appBar = appBar;
    this.button = button;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.tabLayout1 = tabLayout1;
    this.tabLayout2 = tabLayout2;
    this.tabLayout3 = tabLayout3;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
