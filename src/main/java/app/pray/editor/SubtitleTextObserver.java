/*
 * Shows each emitted String in the subtitle text view of the detail fragment's info grid binding.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleTextObserver implements Observer {
    public final PrayDetailFragment fragment;

    public SubtitleTextObserver(PrayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String text = (String) obj;
        InfoGridBinding binding = fragment.binding;
        // A subtitle emitted before binding is created throws UninitializedPropertyAccessException
        // from the lateinit check.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.subtitleText.setText(text);
    }
}
