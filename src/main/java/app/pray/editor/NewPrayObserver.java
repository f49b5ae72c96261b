/*
 * Opens an empty editor when the list fragment's new-item event fires. It builds a
 * PrayEditorFragment with a fixed target, a null JSON string and a false from-book flag, then adds
 * it through the list fragment.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NewPrayObserver implements Observer {
    public final PrayListFragment fragment;

    public NewPrayObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The Unit payload carries no data; only the arrival of the event matters.
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter("sP8sSqdh", "target");
        PrayEditorFragment editorFragment = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "sP8sSqdh");
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", null);
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", false);
        editorFragment.setArguments(bundle);
        fragment.addFragment(editorFragment);
    }
}
