/*
 * Writes each emitted title into the editor form's title input through setValueSilently rather
 * than a plain setter. This keeps the input in step with the view model's title.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.FormBinding;

import com.midero.goodtv.pray.ui.components.TextInputView;

import kotlin.jvm.internal.Intrinsics;

public final class TitleInputObserver implements Observer {
    public final PrayEditorFragment fragment;

    public TitleInputObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String title = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FormBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputView tivTitle = binding.tivTitle;
        Intrinsics.checkNotNullExpressionValue(tivTitle, "binding.tivTitle");
        // A null title fails this check and throws, so the view model must not emit null here.
        Intrinsics.checkNotNullExpressionValue(title, "it");
        // The second argument is passed as true on every call.
        tivTitle.setValueSilently(title, true);
    }
}
