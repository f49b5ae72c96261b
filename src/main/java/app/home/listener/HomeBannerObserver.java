package app.home.listener;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;

import e.i.k.d0;
import e.r.f0;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

/**
 * Replaces the banner list and resets each banner tab's side padding.
 */
public final class HomeBannerObserver implements f0 {
    public final HomeFragment fragment;

    public HomeBannerObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        HomeFragment fragment = this.fragment;
        List list = (List) obj;
        HomeFragment.HomeBannerAdapter adapter = fragment.adapterHomeBanner;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterHomeBanner");
            throw null;
        }
        // The existing list is reused. Clearing before adding avoids keeping stale banners.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.a_4.b();
        TabPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tlBanner = binding.tlBanner;
        // Every banner tab gets the same start and end padding, with no vertical padding.
        int padding = tlBanner.getResources().getDimensionPixelSize(R.dimen.padding_6dp);
        int tabCount = tlBanner.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.g_2 tab = tlBanner.g(index);
            if (tab != null) {
                TabLayout.i_2 tabView = tab.g;
                d0.e_2.k(tabView, padding, 0, padding, 0);
            }
        }
        // Runs after the adapter update, so the position is set against the new items.
        HomeFragment.setBannerPosition$default(fragment, 0, 1);
    }
}
