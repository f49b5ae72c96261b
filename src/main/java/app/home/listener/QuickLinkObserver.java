/*
 * Forwards each emitted QuickLinkItem to the HomeFragment's quick-link adapter and redraws it.
 * QuickLinkClickListener resolves tapped positions against this item.
 */
package app.home.listener;

import com.midero.goodtv.pray.model.view.QuickLinkItem;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinkObserver implements Observer {
    public final HomeFragment fragment;

    public QuickLinkObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        QuickLinkItem item = (QuickLinkItem) obj;
        HomeFragment.QuickLinkAdapter adapter = fragment.adapterQuickLink;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterQuickLink");
            throw null;
        }
        // The new item replaces the previous one. adapterQuickLink must be set before the first
        // emission, or an exception is thrown.
        adapter.setQuickLinkItem(item);
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
    }
}
