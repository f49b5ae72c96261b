/*
 * Shows the remaining seconds of a countdown on the step-one outline button as zero-padded minutes
 * and seconds. Values of zero or more replace the button text. Negative values leave the text as
 * it was.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import java.util.Arrays;

import app.ui.binding.CheckFormBinding;

public final class CountdownObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public CountdownObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1Fragment registerStep1Fragment = this.fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(registerStep1Fragment, "this$0");
        // A null value throws here instead of being skipped.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // Zero still passes and shows as 00:00, so the last tick is displayed.
        if (num.intValue() >= 0) {
            CheckFormBinding checkFormBinding = registerStep1Fragment.binding;
            if (checkFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = checkFormBinding.outlineButton;
            // remaining seconds shown as mm:ss
            int totalSeconds = num;
            // Example: 125 gives 2 minutes and 5 seconds, shown as 02:05. %02d only pads and never
            // cuts, so 6000 gives 100:00.
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            String minutesText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes)}, 1));
            Intrinsics.checkNotNullExpressionValue(minutesText, "format(this, *args)");
            String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds)}, 1));
            Intrinsics.checkNotNullExpressionValue(secondsText, "format(this, *args)");
            String text = minutesText + ":" + secondsText;
            Intrinsics.checkNotNullExpressionValue(text, "output.toString()");
            button.setText(text);
        }
    }
}
