/*
 * Puts each emitted string into the detail screen's title text view.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TitleTextObserver implements Observer {
    public final PrayDetailFragment fragment;

    public TitleTextObserver(PrayDetailFragment prayDetailFragment) {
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
        // A null string is shown as empty text; an unset binding throws above.
        binding.titleText.setText(text);
    }
}
