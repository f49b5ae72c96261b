/*
 * Reacts to a Boolean update by setting the editor toolbar title to the new-item string joined
 * with the book-header string, then binding the book fields; the Boolean value itself is never
 * read.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class TitleObserver implements Observer {
    public final PrayEditorFragment fragment;

    public TitleObserver(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setToolbarTitle(fragment.getString(R.string.pray_editor_fragment_new) + fragment.getString(R.string.pray_editor_fragment_book_header));
        fragment.bindBookFields();
    }
}
