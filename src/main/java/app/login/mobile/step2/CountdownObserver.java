/*
 * Renders a remaining-seconds Integer as mm:ss text on the step-two outline button, and leaves the
 * button untouched for negative values.
 */
package app.login.mobile.step2;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.OutlineFormBinding;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownObserver implements Observer {
    public final MobileStep2Fragment owner;

    public CountdownObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final Integer n = (Integer)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        // A null count throws here before the comparison.
        Intrinsics.checkNotNullExpressionValue(n, "it");
        // Negative counts are skipped, so a value such as -1 leaves whatever text the button
        // already shows.
        if (n >= 0) {
            final OutlineFormBinding binding = mobileStep2Fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final Button outlineButton = binding.outlineButton;
            // Remaining seconds shown as mm:ss
            final int totalSeconds = n;
            // Example: 125 gives 2 minutes and 5 seconds, shown as 02:05, and 0 shows 00:00.
            final int minutes = totalSeconds / 60;
            final int seconds = totalSeconds % 60;
            final StringBuilder sb = new StringBuilder();
            // %02d pads to at least two digits but never shortens longer numbers, so 6000 seconds
            // shows as 100:00.
            final String minutesText = String.format("%02d", Arrays.copyOf(new Object[] { minutes }, 1));
            Intrinsics.checkNotNullExpressionValue(minutesText, "format(this, *args)");
            sb.append(minutesText);
            sb.append(':');
            final String secondsText = String.format("%02d", Arrays.copyOf(new Object[] { seconds }, 1));
            Intrinsics.checkNotNullExpressionValue(secondsText, "format(this, *args)");
            sb.append(secondsText);
            final String text = sb.toString();
            Intrinsics.checkNotNullExpressionValue(text, "output.toString()");
            outlineButton.setText(text);
        }
    }
}
