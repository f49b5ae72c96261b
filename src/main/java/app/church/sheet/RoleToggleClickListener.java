/*
 * Toggles a church role in the owning sheet's multi-select list when its row is tapped. The row
 * position comes from the root view's tag, and the role at that position is looked up in the
 * selected list by equality, then added or removed. Afterwards the button's enabled state and the
 * adapter are refreshed, so the rows redraw with the new selection.
 */
package app.church.sheet;

import android.view.View;

import com.midero.goodtv.pray.model.view.ChurchRoleItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoleToggleClickListener implements View.OnClickListener {
    public final ChurchRoleBottomSheetDialog.ChurchRoleAdapter.ChurchRoleViewHolder holder;
    public final ChurchRoleBottomSheetDialog owner;

    public RoleToggleClickListener(ChurchRoleBottomSheetDialog.ChurchRoleAdapter.ChurchRoleViewHolder _holder, ChurchRoleBottomSheetDialog _owner) {
        holder = _holder;
        owner = _owner;
    }

    @Override
    public final void onClick(View view) {
        final Object tag = holder.getBinding().getRoot().getTag();
        final Integer position = tag instanceof Integer ? (Integer) tag : null;
        if (position != null) {
            final ChurchRoleItem item = owner.getItems().get(position.intValue());
            final List<ChurchRoleItem> selectedItems = owner.getSelectedItems();
            boolean selected = false;
            // The instanceof test always holds for a List, so this only skips the scan when
            // nothing is selected, and selected stays false.
            if (!(selectedItems instanceof Collection) || !selectedItems.isEmpty()) {
                final Iterator<ChurchRoleItem> iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(iterator.next(), item)) {
                        selected = true;
                        break;
                    }
                }
            }

            // Toggle: add the role when it is not selected yet, otherwise remove it.
            if (!selected)
                owner.getSelectedItems().add(item);
            else
                owner.getSelectedItems().removeIf(new RoleItemMatcher(item));

            // The button is only enabled while at least one role is selected.
            owner.binding.button.setEnabled(!owner.getSelectedItems().isEmpty());
            // notifyDataSetChanged rebinds all rows, so each row shows its new selected state.
            owner.adapter.notifyDataSetChanged();
        }
    }
}
