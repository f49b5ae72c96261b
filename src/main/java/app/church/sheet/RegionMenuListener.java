/*
 * Turns a popup menu choice into a region: the menu item's order indexes the given list, and the
 * region found there is handed to the owning sheet's listener, if any.
 */
package app.church.sheet;

import android.view.MenuItem;

import com.midero.goodtv.pray.model.view.RegionItem;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RegionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final List list;
    public final ChurchBottomSheetDialog owner;

    public RegionMenuListener(List _list, ChurchBottomSheetDialog _owner) {
        list = _list;
        owner = _owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final RegionItem region = (RegionItem) CollectionsKt.getOrNull(list, menuItem.getOrder());
        if (region != null) {
            final ChurchSheetListener listener = owner.getListener();
            if (listener != null) {
                listener.onRegionSelected(region);
            }
        }
        // Returns true to report the click as handled, even when no region matched.
        return true;
    }
}
