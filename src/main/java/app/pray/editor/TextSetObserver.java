/*
 * Puts each emitted string into the detail screen's content text view.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TextSetObserver implements Observer {
    public final PrayDetailFragment fragment;

    public TextSetObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        InfoGridBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null string is shown as empty text by TextView.setText. An unset binding throws above
        // instead.
        binding.contentText.setText(text);
    }
}
