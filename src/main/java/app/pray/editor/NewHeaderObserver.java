/*
 * Sets up the editor for a new record: the toolbar is titled with the new label followed by the
 * pray header label, and the form is filled through bindRecordFields.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class NewHeaderObserver implements Observer {
    public final PrayEditorFragment fragment;

    public NewHeaderObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The Boolean is never checked, so an emission of false runs the same steps as true.
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setToolbarTitle(fragment.getString(R.string.pray_editor_fragment_new)
                + fragment.getString(R.string.pray_editor_fragment_pray_header));
        fragment.bindRecordFields();
    }
}
