/*
 * When a record item is emitted for editing, it titles the toolbar with the edit label followed by
 * the pray header label. It then fills the form with bindRecordFields.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class EditHeaderObserver implements Observer {
    public final PrayEditorFragment fragment;

    public EditHeaderObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted record is not read; any emission runs the same two steps.
        PrayRecordItem item = (PrayRecordItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setToolbarTitle(fragment.getString(R.string.pray_editor_fragment_edit)
                + fragment.getString(R.string.pray_editor_fragment_pray_header));
        fragment.bindRecordFields();
    }
}
