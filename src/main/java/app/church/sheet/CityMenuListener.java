/*
 * Turns a popup menu choice into a city: the menu item's order is used as an index into the given
 * list, and the city found there is passed to the owning sheet's listener.
 */
package app.church.sheet;

import android.view.MenuItem;

import com.midero.goodtv.pray.model.view.CityItem;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CityMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final List list;
    public final ChurchBottomSheetDialog owner;

    public CityMenuListener(List _list, ChurchBottomSheetDialog _owner) {
        list = _list;
        owner = _owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // getOrNull returns null for an order outside the list, so such an item does nothing.
        final CityItem city = (CityItem) CollectionsKt.getOrNull(list, menuItem.getOrder());
        if (city != null) {
            final ChurchSheetListener listener = owner.getListener();
            if (listener != null) {
                listener.onCitySelected(city);
            }
        }
        return true;
    }
}
