/*
 * Rebuilds the latest-news category tabs whenever a new list of LatestNewsItem arrives. It first
 * builds one TabTextView13 per item, tagged with that item and wired to its own
 * LatestNewsTabClickListener. It then clears tlLatestNews and adds one tab per view in list order.
 * Finally, it sets each tab's horizontal padding so that the row has wider outer edges. The
 * fragment must be attached and its binding set, since requireContext and the binding check both
 * throw otherwise.
 */
package app.home.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.TabPagerBinding;
import app.church.sheet.TabTextView13;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.pray.model.view.LatestNewsItem;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class LatestNewsTabsObserver implements Observer {
    public final HomeFragment fragment;

    public LatestNewsTabsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        Iterable iterable = (List) obj;
        // collectionSizeOrDefault uses the list's size as the initial capacity, falling back to 10
        // only for an iterable that is not a collection.
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList list = new ArrayList<>(capacity);
        for (LatestNewsItem item : (Iterable<LatestNewsItem>) iterable) {
            Context context = fragment.requireContext();
            TextView view = new TabTextView13(context, null);
            view.setText(item.getName());
            view.setTag(item);
            // Each view carries its own item, both as its tag and inside its click listener, so a
            // tab tap does not depend on the tab's position.
            view.setOnClickListener(new LatestNewsTabClickListener(fragment, item));
            list.add(view);
        }
        TabPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All old tabs are removed before adding, so each emission replaces the row instead of
        // appending to it. An empty list leaves the row with no tabs.
        binding.tlLatestNews.removeAllTabs();
        TabPagerBinding binding1 = fragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tlLatestNews = binding1.tlLatestNews;
        for (View view : (ArrayList<View>) list) {
            tlLatestNews.addTab(tlLatestNews.newTab().setCustomView(view));
        }
        TabPagerBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabs = binding2.tlLatestNews;
        int outerPadding = tabs.getResources().getDimensionPixelSize(R.dimen.padding_12dp);
        int innerPadding = tabs.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        int tabCount = tabs.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            // The first tab gets the outer start padding, and the last tab gets the outer end
            // padding; every other tab gets the inner end padding. With 3 tabs, the start/end
            // pairs are (outer, inner), (0, inner) and (0, outer). A single tab gets outer padding
            // on both sides.
            int startPadding = index == 0 ? outerPadding : 0;
            int endPadding = index == tabs.getTabCount() - 1 ? outerPadding : innerPadding;
            TabLayout.Tab tab = tabs.getTabAt(index);
            if (tab != null) {
                TabLayout.TabView tabView = tab.view;
                ViewCompat.setPaddingRelative(tabView, startPadding, 0, endPadding, 0);
            }
        }
    }
}
