package app.home;

import com.google.android.material.navigation.NavigationBarView;

/**
 * A single shared instance with no state and no members.
 */
public final class NavigationItemReselectedListener implements NavigationBarView.b {
    public static final NavigationItemReselectedListener INSTANCE = new NavigationItemReselectedListener();
}
