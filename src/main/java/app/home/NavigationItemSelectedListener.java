package app.home;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Holds the HomeFragment and declares no other members.
 */
public final class NavigationItemSelectedListener implements NavigationBarView.c {
    public final HomeFragment fragment;

    public NavigationItemSelectedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
