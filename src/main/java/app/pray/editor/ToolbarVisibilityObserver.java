/*
 * Switches the editor's bottom bar on each keyboard state change. The bar is hidden while the
 * keyboard is open and the content input has focus, and shown in every other case.
 */
package app.pray.editor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.contract.KeyboardState;
import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarVisibilityObserver implements Observer {
    public final PrayEditorFragment fragment;

    public ToolbarVisibilityObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        KeyboardState state = (KeyboardState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LinearLayout bottomLayout;
        int visibility;
        // Hide the bottom bar while the keyboard is open for the focused content input
        if (state == KeyboardState.OPEN) {
            FormBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Focus is checked only when the keyboard state is emitted. Moving focus between
            // inputs while the keyboard stays open does not run this again, so the bar keeps its
            // last visibility.
            if (binding.contentInput.hasFocus()) {
                FormBinding focusedBinding = fragment.binding;
                if (focusedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bottomLayout = focusedBinding.bottomLayout;
                visibility = View.GONE;
                bottomLayout.setVisibility(visibility);
                // Returns so the show path below does not undo the hide.
                return;
            }
        }
        // Every other case, including a closed keyboard, a null state or an unfocused content
        // input, shows the bar.
        FormBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bottomLayout = binding.bottomLayout;
        visibility = View.VISIBLE;
        bottomLayout.setVisibility(visibility);
    }
}
