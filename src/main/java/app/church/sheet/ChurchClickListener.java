/*
 * Handles a tap on a church row: it reads the row's position from the root view's tag, marks that
 * church as selected on the owning sheet, then tells the sheet's listener, if one is set, that the
 * church changed.
 */
package app.church.sheet;

import android.view.View;

import com.midero.goodtv.pray.model.view.ChurchItem;

public final class ChurchClickListener implements View.OnClickListener {
    public final ChurchBottomSheetDialog.ChurchViewHolder holder;
    public final ChurchBottomSheetDialog owner;

    public ChurchClickListener(ChurchBottomSheetDialog.ChurchViewHolder _holder, ChurchBottomSheetDialog _owner) {
        holder = _holder;
        owner = _owner;
    }

    @Override
    public final void onClick(View view) {
        final Object tag = holder.getBinding().getRoot().getTag();
        // A tag that is not an Integer gives null, and the tap is ignored.
        final Integer position = tag instanceof Integer ? (Integer) tag : null;
        if (position != null) {
            final ChurchItem church = owner.getChurches().get(position.intValue());
            owner.setSelectedChurch(church);
            final ChurchSheetListener listener = owner.getListener();
            if (listener != null) {
                listener.onChurchChanged(church);
            }
        }
    }
}
