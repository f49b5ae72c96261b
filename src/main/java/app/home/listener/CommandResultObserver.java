/*
 * Watches command-result messages and calls the home fragment's dismissRefreshing(false) when the
 * banner, quick-link or news load reports back.
 */
package app.home.listener;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

import androidx.lifecycle.Observer;

import app.api.ApiEndpoint;

public final class CommandResultObserver implements Observer {
  public final HomeFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    HomeFragment homeFragment = this.fragment;
    // The cast assumes only CommandResultMessage values are emitted; anything else throws
    // ClassCastException.
    CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
    // Only the three home loads post to the activity.
    ApiEndpoint command = commandResultMessage.getCommand();
    // Results from any other endpoint are ignored, so a new home load must be added here to reach
    // dismissRefreshing.
    if (command == ApiEndpoint.GetBanner || command == ApiEndpoint.GetQuickLink || command == ApiEndpoint.GetNews) {
      homeFragment.dismissRefreshing(false);
    }
  }

  public CommandResultObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
}
