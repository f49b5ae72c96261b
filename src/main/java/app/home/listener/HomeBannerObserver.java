/*
 * Receives the banner list from a LiveData and pushes it into the HomeFragment's banner adapter.
 * It then pads the existing dot-indicator tabs and starts auto-scrolling. Both the adapter and the
 * binding must be set first, or an uninitialized-property exception is thrown.
 */
package app.home.listener;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class HomeBannerObserver implements Observer {
    public final HomeFragment fragment;

    public HomeBannerObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        List list = (List) obj;
        HomeFragment.BannerAdapter adapter = fragment.bannerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
            throw null;
        }
        // Clearing before addAll replaces the adapter's list in place rather than appending. An
        // empty list leaves the adapter empty, yet auto-scroll is still started below.
        adapter.getBanners().clear();
        adapter.getBanners().addAll(list);
        adapter.notifyDataSetChanged();
        TabPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tlBanner = binding.tlDot;
        // Each tab currently in tlDot gets the same start and end padding. This method does not
        // add or remove any dot tabs.
        int padding = tlBanner.getResources().getDimensionPixelSize(R.dimen.padding_6dp);
        int tabCount = tlBanner.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = tlBanner.getTabAt(index);
            if (tab != null) {
                TabLayout.TabView tabView = tab.view;
                ViewCompat.setPaddingRelative(tabView, padding, 0, padding, 0);
            }
        }
        // Auto-scroll is started on every emission, after the data and the indicator have been
        // updated.
        fragment.startAutoScroll();
    }
}
