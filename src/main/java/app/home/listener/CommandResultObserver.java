package app.home.listener;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import e.r.f0;

import app.ui.base.BaseFragment;

public final class CommandResultObserver implements f0 {
  public final HomeFragment fragment;

  @Override
  public final void a(Object obj) {
    HomeFragment homeFragment = this.fragment;
    CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
    int companion = HomeFragment.Companion;
    h.y.c.k_2.f(homeFragment, "this$0");
    // Only commands with ordinals 2 to 5 post to the activity. Reordering the enum constants
    // changes which commands do this.
    int ordinal = commandResultMessage.getCommand().ordinal();
    if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
      BaseFragment.postToActivity$default(homeFragment, false, 1, null);
    }
  }

  public CommandResultObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
}
