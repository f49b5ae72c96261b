/*
 * Opens a detail screen for each emitted content id by pushing a new detail fragment from the list
 * fragment.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;


public final class PrayContentIdObserver implements Observer {
    public final PrayListFragment fragment;

    public PrayContentIdObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String id = (String) obj;
        PrayDetailFragment detail = new PrayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "sL06B125");
        // The id is passed through unchanged, so a null emission is stored as a null string in the
        // bundle.
        bundle.putString("ARG_PRAY_CONTENT_TARGET_ID", id);
        detail.setArguments(bundle);
        fragment.pushFragment(detail);
    }
}
