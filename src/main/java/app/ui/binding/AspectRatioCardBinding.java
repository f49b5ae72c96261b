package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.AspectRatioCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card with an image and title; the root is the AspectRatioCardView itself.
 */
public final class AspectRatioCardBinding implements ViewBinding {
  @NonNull
  public final AspectRatioCardView root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public AspectRatioCardBinding(@NonNull AspectRatioCardView rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.root = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
