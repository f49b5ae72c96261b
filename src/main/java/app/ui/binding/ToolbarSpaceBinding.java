/*
 * Binds a RelativeLayout screen with an app bar, a fragment container, a space, a status-bar view
 * and a toolbar. inflate builds R.layout.toolbar_space with no parent and calls bind. bind finds
 * seven children by id and passes them to the constructor in parameter order, and the constructor
 * keeps five of them plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.midero.goodtv.pray.ui.components.StatusBarSizeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ToolbarSpaceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final StatusBarSizeView statusBar;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarSpaceBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView image, @NonNull Space space, @NonNull StatusBarSizeView statusBar,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.appBarLayout = appBar;
    this.fragmentContainer = fragmentContainer;
    this.space = space;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root's own
    // layout params are not applied, and the view is never attached; the caller must add it to a
    // window or container.
    return bind(inflater.inflate(R.layout.toolbar_space, null, false));
  }

  @NonNull
  public static ToolbarSpaceBinding bind(@NonNull View rootView) {
    // Seven lookups in parameter order; content_layout and the root are both RelativeLayout, so
    // the cast applies only to the root, and a root of another type throws ClassCastException.
    return new ToolbarSpaceBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.app_bar_layout), rootView.findViewById(R.id.content_layout),
        rootView.findViewById(R.id.fragment_container), rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.space), rootView.findViewById(R.id.status_bar),
        rootView.findViewById(R.id.toolbar));
  }
}
