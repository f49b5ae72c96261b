/*
 * Shows each emitted String in the footer text view of the detail fragment's info grid binding.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FooterTextObserver implements Observer {
    public final PrayDetailFragment fragment;

    public FooterTextObserver(PrayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String text = (String) obj;
        InfoGridBinding binding = fragment.binding;
        // An emission that arrives before binding is assigned throws
        // UninitializedPropertyAccessException, so observation must start after the binding
        // exists.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.footerText.setText(text);
    }
}
