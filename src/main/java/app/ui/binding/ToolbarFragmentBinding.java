/*
 * Holds an app bar, a fragment container, a status-bar view and a toolbar under a RelativeLayout
 * root. There is no bind or inflate, so callers look up the views themselves and pass them in
 * constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.midero.goodtv.pray.ui.components.ContentLoadingView;
import com.midero.goodtv.pray.ui.components.StatusBarSizeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToolbarFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final StatusBarSizeView statusBar;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ContentLoadingView contentLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull StatusBarSizeView statusBar,
      @NonNull Toolbar toolbar) {
    // getRoot returns this same RelativeLayout, the top of the bound tree.
    this.root = rootView;
    this.appBarLayout = appBar;
    this.fragmentContainer = fragmentContainer;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
