/*
 * Binds a RelativeLayout screen with an app bar, a frame container, a progress bar, a status-bar
 * view, a toolbar and a WebView. inflate builds R.layout.web_view with no parent and hands the
 * root to bind. bind finds seven children by id and passes them to the constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.midero.goodtv.pray.ui.components.StatusBarSizeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StatusBarSizeView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull ProgressBar progress, @NonNull StatusBarSizeView statusBar,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.root = rootView;
    this.appBarLayout = appBar;
    // frameContainer is a FrameLayout child distinct from the RelativeLayout passed as
    // contentLayout.
    this.frameContainer = frameContainer;
    this.progress = progress;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are not applied and nothing is attached;
    // the caller must place the returned root itself.
    return bind(inflater.inflate(R.layout.web_view, null, false));
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor order one for one; a root that is not a RelativeLayout throws
    // ClassCastException, and an id missing from the layout yields null.
    return new WebViewBinding((RelativeLayout) rootView, rootView.findViewById(R.id.app_bar_layout),
        rootView.findViewById(R.id.content_layout), rootView.findViewById(R.id.frame_container),
        rootView.findViewById(R.id.progress), rootView.findViewById(R.id.status_bar),
        rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.web_view));
  }
}
