/*
 * Hides the record info view on the detail screen each time a book item is emitted. It pairs with
 * ShowViewObserver, which makes the view visible again when a record item is emitted.
 */
package app.pray.editor;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import com.midero.goodtv.pray.model.view.PrayBookItem;

import kotlin.jvm.internal.Intrinsics;

public final class HideViewObserver implements Observer {
    public final PrayDetailFragment fragment;

    public HideViewObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The book item is not read, so any emission, null included, hides the view.
        PrayBookItem item = (PrayBookItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        InfoGridBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE, so the hidden view also gives up its layout space.
        binding.recordInfoView.setVisibility(View.GONE);
    }
}
