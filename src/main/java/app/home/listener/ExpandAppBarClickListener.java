/*
 * On click, fully expands the HomeFragment's app bar and scrolls the latest-news list back to its
 * first item, both through the fragment's view binding. Clicking before the binding is set throws
 * an uninitialized-property exception.
 */
package app.home.listener;

import android.view.View;

import app.ui.binding.TabPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandAppBarClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ExpandAppBarClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        TabPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.appBarLayout.setExpanded(true);
        // The binding is read again before scrolling, so the scroll also fails fast if the binding
        // is unset.
        TabPagerBinding binding1 = fragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // scroll back to the top
        binding1.rvLatestNews.scrollToPosition(0);
    }
}
