/*
 * Shows the location on label1 of the step-two form. An empty string hides the label. Any other
 * string shows it inside the register_step3_fragment_field_location pattern. A later empty value
 * only hides the label and leaves the old text in place.
 */
package app.login.register;

import android.view.View;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import tv.goodtv.rpg.R;
import app.ui.binding.StepFormBinding;

public final class LocationObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public LocationObserver(RegisterStep2Fragment registerStep2Fragment) {
        this.fragment = registerStep2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment registerStep2Fragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(registerStep2Fragment, "this$0");
        // A null string throws here. Only a zero-length string takes the hiding branch, so a
        // string of just a space is still shown.
        Intrinsics.checkNotNullExpressionValue(str, "it");
        if (str.length() == 0) {
            StepFormBinding stepFormBinding = registerStep2Fragment.binding;
            if (stepFormBinding != null) {
                // GONE rather than INVISIBLE, so the label takes up no space while there is no
                // location.
                stepFormBinding.label1.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            StepFormBinding stepFormBinding2 = registerStep2Fragment.binding;
            if (stepFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Visibility is restored before the text is set, which undoes an earlier GONE.
            stepFormBinding2.label1.setVisibility(View.VISIBLE);
            StepFormBinding stepFormBinding3 = registerStep2Fragment.binding;
            if (stepFormBinding3 != null) {
                // The resource string serves as the format pattern.
                String format = registerStep2Fragment.getString(R.string.register_step3_fragment_field_location);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.regis\u2026_fragment_field_location)");
                // str is the pattern's only argument, so the label's text is the pattern with the
                // location put in it.
                String text = String.format(format, Arrays.copyOf(new Object[]{str}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                // Each binding read is checked on its own, so an unset binding throws
                // UninitializedPropertyAccessException at the first read.
                stepFormBinding3.label1.setText(text);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
