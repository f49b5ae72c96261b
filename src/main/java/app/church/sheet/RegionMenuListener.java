package app.church.sheet;

import android.view.MenuItem;

import com.midero.goodtv.pray.model.view.RegionItem;

import e.b.f.m0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RegionMenuListener implements m0.a {
    public final List list;
    public final ChurchBottomSheetDialog owner;

    public RegionMenuListener(List _list, ChurchBottomSheetDialog _owner) {
        list = _list;
        owner = _owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final List list1 = this.list;
        final ChurchBottomSheetDialog exist = this.owner;
        // The menu item's order is the index into list. A null result is ignored and no listener
        // is called.
        final RegionItem _new = (RegionItem) CollectionsKt.x(list1, menuItem.getOrder());
        if (_new != null) {
            final ChurchSheetListener listener = exist.listener;
            if (listener != null) {
                listener.onRegionSelected(_new);
            }
        }
        // Returns true even when nothing was selected, so the click always counts as handled.
        return true;
    }
}
