package app.ui.binding;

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

/**
 * Toolbar screen holding a WebView, with a progress bar and a frame container alongside it.
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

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

  /**
   * rootView and contentLayout are both RelativeLayout; passing them swapped compiles and makes
   * getRoot() return the inner layout.
   */
  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull ProgressBar progress, @NonNull StatusBarSizeView statusBar,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.root = rootView;
    this.appBar = appBar;
    this.frameContainer = frameContainer;
    this.progress = progress;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * The root, not the WebView, is what callers attach.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
