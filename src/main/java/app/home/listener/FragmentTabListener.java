package app.home.listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * A tab listener that only stores its fragment. The dot tabs need no configuration.
 */
public final class FragmentTabListener implements TabLayoutMediator.TabConfigurationStrategy {
  public final HomeFragment fragment;

  public FragmentTabListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
  }
}
