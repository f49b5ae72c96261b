package app.church.sheet;

import android.view.View;

import com.midero.goodtv.pray.model.view.ChurchItem;

import app.ui.base.BindingViewHolder;

public final class ChurchClickListener implements View.OnClickListener {
    public final ChurchBottomSheetDialog.ChurchViewHolder holder;
    public final ChurchBottomSheetDialog owner;

    public ChurchClickListener(ChurchBottomSheetDialog.ChurchViewHolder _holder, ChurchBottomSheetDialog _owner) {
        holder = _holder;
        owner = _owner;
    }

    @Override
    public final void onClick(View view) {
        final BindingViewHolder holder1 = this.holder;
        final ChurchBottomSheetDialog owner1 = this.owner;
        // The row position is read from the root view's tag. A tag that isn't an Integer makes the
        // click do nothing.
        final Object tag = holder1.getBinding().getRoot().getTag();
        final Integer cur = tag instanceof Integer ? (Integer) tag : null;
        if (cur != null) {
            final int intValue = cur.intValue();
            final ChurchItem new_cur = (ChurchItem) owner1.getChurches().get(intValue);
            // selectedChurch is set even when no listener is attached.
            owner1.setSelectedChurch(new_cur);
            final ChurchSheetListener listener = owner1.getListener();
            if (listener != null) {
                listener.onChurchChanged(new_cur);
            }
        }
    }
}
