/*
 * Connects the editor's toolbar-button state, a Pair, to the fragment's applyButtonVisibility.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each emitted value unchanged to the fragment's applyButtonVisibility.
 */
public final class ToolbarButtonsEnabledObserver implements Observer {
    public final PrayEditorFragment fragment;

    public ToolbarButtonsEnabledObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair value = (Pair) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null pair throws here, before the fragment is reached.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        fragment.applyButtonVisibility(value);
    }
}
