/*
 * Builds the greeting on the main pray screen from each emitted profile. The profile name is put
 * into the pray_fragment_card_welcome format string, and the result goes to the welcome text view.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.binding.ScrollDetailBinding;

import com.midero.goodtv.pray.model.view.ProfileItem;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class WelcomeTextObserver implements Observer {
    public final PrayFragment fragment;

    public WelcomeTextObserver(PrayFragment prayFragment) {
        this.fragment = prayFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the name is null-checked; a null profile throws at getName.
        ProfileItem item = (ProfileItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String format = fragment.getString(R.string.pray_fragment_card_welcome);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.pray_fragment_card_welcome)");
        // The format gets exactly one argument. A null name becomes an empty string, so with a
        // single %s the greeting shows nothing in the name slot.
        Object[] args = new Object[1];
        String name = item.getName();
        args[0] = name == null ? "" : name;
        // String.format without an explicit locale formats with the default locale.
        String text = String.format(format, Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        ScrollDetailBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.welcomeText.setText(text);
    }
}
