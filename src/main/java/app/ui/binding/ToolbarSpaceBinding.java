package app.ui.binding;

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

/**
 * Toolbar screen with a fragment host and a Space; all fields are final and set only in the
 * constructor.
 */
public final class ToolbarSpaceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final StatusBarSizeView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type, so swapping two of them compiles but binds
   * the wrong view.
   */
  public ToolbarSpaceBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView image, @NonNull Space space, @NonNull StatusBarSizeView statusBar,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.appBar = appBar;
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
}
