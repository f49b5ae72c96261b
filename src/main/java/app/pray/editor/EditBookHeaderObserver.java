/*
 * When a book item is emitted for editing, it titles the toolbar with the edit label followed by
 * the book header label. It then fills the form with bindBookFields.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.PrayBookItem;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class EditBookHeaderObserver implements Observer {
    public final PrayEditorFragment fragment;

    public EditBookHeaderObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted item is not read; only the emission itself triggers the title and the
        // binding.
        PrayBookItem item = (PrayBookItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setToolbarTitle(fragment.getString(R.string.pray_editor_fragment_edit)
                + fragment.getString(R.string.pray_editor_fragment_book_header));
        fragment.bindBookFields();
    }
}
