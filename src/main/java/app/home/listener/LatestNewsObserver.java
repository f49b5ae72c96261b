/*
 * Forwards each emitted LatestNewsItem to the HomeFragment's latest-news adapter and redraws the
 * whole list. LatestNewsClickListener then resolves tapped positions against this item.
 */
package app.home.listener;

import com.midero.goodtv.pray.model.view.LatestNewsItem;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LatestNewsObserver implements Observer {
    public final HomeFragment fragment;

    public LatestNewsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        LatestNewsItem item = (LatestNewsItem) obj;
        HomeFragment.LatestNewsAdapter adapter = fragment.adapterLatestNews;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterLatestNews");
            throw null;
        }
        // The new item replaces the previous one. adapterLatestNews must be set before the first
        // emission, or an exception is thrown.
        adapter.setLatestNewsItem(item);
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
    }
}
