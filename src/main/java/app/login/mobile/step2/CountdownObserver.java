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
        Intrinsics.checkNotNullExpressionValue(n, "it");
        if (n >= 0) {
            final OutlineFormBinding binding = mobileStep2Fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final Button outlineButton = binding.outlineButton;
            // Remaining seconds shown as mm:ss
            final int n2 = n;
            final int minutes = n2 / 60;
            final int seconds = n2 % 60;
            final StringBuilder sb = new StringBuilder();
            final String format = String.format("%02d", Arrays.copyOf(new Object[] { minutes }, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            sb.append(format);
            sb.append(':');
            final String format2 = String.format("%02d", Arrays.copyOf(new Object[] { seconds }, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
            sb.append(format2);
            final String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "output.toString()");
            outlineButton.setText((CharSequence)string);
        }
    }
}
