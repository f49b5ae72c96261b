/*
 * Makes the record info view on the detail screen visible each time a record item is emitted. This
 * undoes the GONE set by HideViewObserver for books.
 */
package app.pray.editor;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.InfoGridBinding;

import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShowViewObserver implements Observer {
    public final PrayDetailFragment fragment;

    public ShowViewObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The record is not read, so any emission, null included, shows the view.
        PrayRecordItem item = (PrayRecordItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        InfoGridBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recordInfoView.setVisibility(View.VISIBLE);
    }
}
