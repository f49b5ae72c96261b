/*
 * Pushes emitted text into the form's TextEditView without letting the change count as user input.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.FormBinding;

import com.midero.goodtv.pray.ui.components.TextEditView;

import kotlin.jvm.internal.Intrinsics;

public final class TextEditObserver implements Observer {
    public final PrayEditorFragment fragment;

    public TextEditObserver(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String text = (String) obj;
        FormBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextEditView tevContent = binding.tevContent;
        // Mark the update as programmatic while the text is replaced.
        tevContent.setSuppressCallback(true);
        // Equal text is left in place, so an emission that echoes the current value does not reset
        // the view.
        if (!Intrinsics.areEqual(tevContent.getValue(), text)) {
            tevContent.setText(text);
        }
        // The flag is cleared right afterwards so that later user edits fire callbacks again.
        tevContent.setSuppressCallback(false);
    }
}
