package app.home;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.midero.goodtv.pray.model.view.TabEventEnum;

/**
 * Holds the MainFragment. A selected item switches the page at the item's menu index (the menu
 * lists the tabs in TabEventEnum order) and logs the tab click.
 */
public final class NavigationItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainFragment fragment;

    public NavigationItemSelectedListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = this.fragment.binding.navigation.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            if (menu.getItem(index) == item) {
                this.fragment.mainViewModel.setTab(index);
                this.fragment.mainViewModel.logTabClick(TabEventEnum.values()[index]);
                return true;
            }
        }
        return false;
    }
}
