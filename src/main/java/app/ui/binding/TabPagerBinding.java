/*
 * Binds a RelativeLayout holding an app bar, an up button, two lists, a swipe-refresh container,
 * three tab layouts and a ViewPager2. inflate builds R.layout.tab_pager, attaches it only when
 * asked and calls bind. bind finds nine children by id and passes them by position. The
 * constructor stores several views under two or three field names, so one view can be reached
 * through more than one field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.pray.ui.components.VerticalSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton ibUp;

  @NonNull
  public final RecyclerView rvLatestNews;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView rvQuickLink;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tlDot;

  @NonNull
  public final TabLayout tlBanner;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final TabLayout tlLatestNews;

  @NonNull
  public final TabLayout tabLayout3;

  @NonNull
  public final TabLayout tlQuickLink;

  @NonNull
  public final ViewPager2 vpBanner;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * Three TabLayouts and two RecyclerViews are passed by position; the compiler cannot tell them
   * apart, so tlDot, tabLayout2 and tabLayout3 only mean what the caller's order makes them.
   */
  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton button, @NonNull RecyclerView rvLatestNews,
      @NonNull RecyclerView rvQuickLink, @NonNull VerticalSwipeRefreshLayout refreshLayout,
      @NonNull TabLayout tlDot, @NonNull TabLayout tlLatestNews, @NonNull TabLayout tlQuickLink,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appBarLayout = appBar;
    this.ibUp = button;
    // rvLatestNews and rvQuickLink share a type, so only their argument order tells them apart.
    this.rvLatestNews = rvLatestNews;
    // contentList and rvLatestNews hold the same RecyclerView, so an adapter set through either
    // name replaces one set through the other.
    this.contentList = rvLatestNews;
    this.rvQuickLink = rvQuickLink;
    this.swipeRefresh = refreshLayout;
    this.tlDot = tlDot;
    // tlDot and tlBanner are one TabLayout.
    this.tlBanner = tlDot;
    // tabLayout2 and tlLatestNews hold one TabLayout, as tabLayout3 and tlQuickLink do below.
    this.tabLayout2 = tlLatestNews;
    this.tlLatestNews = tlLatestNews;
    this.tabLayout3 = tlQuickLink;
    this.tlQuickLink = tlQuickLink;
    // vpBanner, pager and bannerViewPager are one ViewPager2; for example, an adapter set through
    // pager is the adapter vpBanner returns afterward.
    this.vpBanner = viewPager;
    this.pager = viewPager;
    this.bannerViewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while the parent still sets layout params.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // The three tab layouts are looked up as tl_dot, tl_latest_news, tl_quick_link, the order the
    // constructor reads them in. A root of another type throws ClassCastException.
    return new TabPagerBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.app_bar_layout), rootView.findViewById(R.id.ib_up),
        rootView.findViewById(R.id.rv_latest_news), rootView.findViewById(R.id.rv_quick_link),
        rootView.findViewById(R.id.swipe_refresh), rootView.findViewById(R.id.tl_dot),
        rootView.findViewById(R.id.tl_latest_news), rootView.findViewById(R.id.tl_quick_link),
        rootView.findViewById(R.id.vp_banner));
  }
}
