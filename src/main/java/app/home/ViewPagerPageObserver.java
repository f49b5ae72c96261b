package app.home;

import androidx.viewpager2.widget.ViewPager2;

import e.r.f0;

import app.ui.binding.BottomNavBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the pager to each emitted page index without animation.
 */
public final class ViewPagerPageObserver implements f0 {
    public final HomeFragment fragment;

    public ViewPagerPageObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = HomeFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        BottomNavBinding binding = homeFragment.binding;
        if (binding != null) {
            ViewPager2 viewPager2 = binding.pager;
            // A null index throws here. ViewPager2 clamps an out-of-range index to the adapter's
            // range.
            Intrinsics.checkNotNullExpressionValue(num, "it");
            viewPager2.setCurrentItem(num.intValue(), false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
