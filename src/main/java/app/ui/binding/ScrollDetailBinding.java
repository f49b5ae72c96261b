package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Scrolling detail view with two texts and a button, where the ScrollView itself is the root.
 */
public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * text1 and text2 are bound in the order passed.
   */
  public ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.root = rootView;
    this.button = button;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
