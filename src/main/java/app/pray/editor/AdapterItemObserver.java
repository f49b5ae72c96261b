package app.pray.editor;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.PrayListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the adapter's entire data with each emitted item and redraws every row.
 */
public final class AdapterItemObserver implements Observer {
    public final PrayListFragment fragment;

    public AdapterItemObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PrayListItem item = (PrayListItem) obj;
        PrayListFragment.PrayListAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.setListItem(item);
        // The cell click listeners read adapter.listItem at click time, so they act on the data set
        // here.
        adapter.notifyDataSetChanged();
    }
}
