package app.home.listener;

/**
 * A tab listener that only stores its fragment. It declares no overrides.
 */
public final class FragmentTabListener implements f.c.a.d.c0.f_2.b {
  public final HomeFragment fragment;

  public FragmentTabListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
}
