/*
 * Copies each emitted string into the editor form's value input, so that input follows the view
 * model's current value.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentValueObserver implements Observer {
    public final PrayEditorFragment fragment;

    public CurrentValueObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FormBinding binding = fragment.binding;
        // An emission while the fragment's binding is still unset throws an uninitialized-property
        // exception instead of being dropped.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.valueInput.setValue(value);
    }
}
