/*
 * Rebuilds the quick-link category tabs whenever a new list of QuickLinkItem arrives. Each item
 * becomes a TabTextView17 that holds the item as its tag and in its own QuickLinkTabClickListener.
 * tlQuickLink is then cleared and refilled with one tab per view, in list order. Afterwards, every
 * tab's horizontal padding is set so that the outer edges of the row are wider. requireContext and
 * the binding checks throw if the fragment is detached or its binding is unset.
 */
package app.home.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.TabPagerBinding;
import app.church.sheet.TabTextView17;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.pray.model.view.QuickLinkItem;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class QuickLinkTabsObserver implements Observer {
    public final HomeFragment fragment;

    public QuickLinkTabsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        Iterable iterable = (List) obj;
        // The list's size becomes the initial capacity; 10 is used only when the iterable is not a
        // collection.
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList list = new ArrayList<>(capacity);
        for (QuickLinkItem item : (Iterable<QuickLinkItem>) iterable) {
            Context context = fragment.requireContext();
            TextView view = new TabTextView17(context, null);
            view.setText(item.getName());
            view.setTag(item);
            // Tab taps resolve their item from this per-view listener, not from the tab's index.
            view.setOnClickListener(new QuickLinkTabClickListener(fragment, item));
            list.add(view);
        }
        TabPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Removing every old tab first makes each emission replace the row. An empty list leaves
        // it with no tabs.
        binding.tlQuickLink.removeAllTabs();
        TabPagerBinding binding1 = fragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tlQuickLink = binding1.tlQuickLink;
        for (View view : (ArrayList<View>) list) {
            tlQuickLink.addTab(tlQuickLink.newTab().setCustomView(view));
        }
        TabPagerBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabs = binding2.tlQuickLink;
        int outerPadding = tabs.getResources().getDimensionPixelSize(R.dimen.padding_12dp);
        int innerPadding = tabs.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        int tabCount = tabs.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            // The first tab starts with outer padding and the last ends with it; all other tabs
            // end with inner padding. With 3 tabs, the start/end pairs are (outer, inner), (0,
            // inner) and (0, outer), and a lone tab is outer on both sides.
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
