/*
 * Copies each String the observed data emits into the content field of the editor fragment's form
 * binding.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ContentValueObserver implements Observer {
    public final PrayEditorFragment fragment;

    public ContentValueObserver(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String value = (String) obj;
        FormBinding binding = fragment.binding;
        // binding is a lateinit property, so an emission before it is set throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.contentField.setValue(value);
    }
}
