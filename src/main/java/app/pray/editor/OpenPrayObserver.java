/*
 * Opens a blank editor on top of the list each time the observed data emits, and the emitted value
 * itself is never read.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;


public final class OpenPrayObserver implements Observer {
    public final PrayListFragment fragment;

    public OpenPrayObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PrayEditorFragment editor = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "Nvrv9u7A");
        // No JSON content is passed and the book flag is false, unlike RecordItemObserver, which
        // passes the encoded record.
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", null);
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", false);
        editor.setArguments(bundle);
        fragment.pushFragment(editor);
    }
}
