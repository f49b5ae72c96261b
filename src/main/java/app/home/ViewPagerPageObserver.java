/*
 * Moves the MainFragment's ViewPager2 to each page index emitted by the observed LiveData, with no
 * animation.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import androidx.lifecycle.Observer;

import app.ui.binding.BottomNavBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerPageObserver implements Observer {
    public final MainFragment fragment;

    public ViewPagerPageObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainFragment mainFragment = this.fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        BottomNavBinding binding = mainFragment.binding;
        if (binding != null) {
            ViewPager2 viewPager2 = binding.pager;
            Intrinsics.checkNotNullExpressionValue(num, "it");
            // Passing false switches pages without smooth scrolling. ViewPager2 clamps an index
            // outside the adapter's range, so for example 7 with four pages lands on page 3.
            viewPager2.setCurrentItem(num.intValue(), false);
            return;
        }
        // A null binding throws UninitializedPropertyAccessException, and the page is not changed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
