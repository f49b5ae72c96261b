/*
 * Switches the step-two form to direct code entry on each ByPass emission: the outline button is
 * disabled, then the text input is enabled.
 */
package app.login.mobile.step2;

import com.midero.goodtv.pray.model.dto.RefDataDTO;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ByPassObserver implements Observer {
    public final MobileStep2Fragment owner;

    public ByPassObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final RefDataDTO.ByPass byPass = (RefDataDTO.ByPass)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final OutlineFormBinding binding = mobileStep2Fragment.binding;
        // The binding is read again before the second change, and either read finding it
        // unassigned throws. If the second read throws, the button stays disabled while the input
        // keeps its old state.
        if (binding != null) {
            binding.outlineButton.setEnabled(false);
            final OutlineFormBinding binding2 = mobileStep2Fragment.binding;
            if (binding2 != null) {
                binding2.textInput.setEnabled(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
