package app.home;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/**
 * A single shared instance with no state. Reselecting a tab does nothing.
 */
public final class NavigationItemReselectedListener implements NavigationBarView.OnItemReselectedListener {
    public static final NavigationItemReselectedListener INSTANCE = new NavigationItemReselectedListener();

    @Override
    public final void onNavigationItemReselected(MenuItem item) {
    }
}
