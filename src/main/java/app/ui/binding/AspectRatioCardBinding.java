/*
 * Gives typed access to the picture and title views of an aspect-ratio card layout so callers use
 * fields instead of repeated id lookups. inflate builds the view tree, attaches it only when
 * asked, and hands the root to bind. bind finds each child by id and passes it to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.AspectRatioCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class AspectRatioCardBinding implements ViewBinding {
  @NonNull
  public final AspectRatioCardView root;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvTitle;

  public AspectRatioCardBinding(@NonNull AspectRatioCardView rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.root = rootView;
    this.ivPicture = image;
    this.tvTitle = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AspectRatioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still supplies layout
    // params for the root; attaching is left to the next step.
    View root = inflater.inflate(R.layout.aspect_ratio_card, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AspectRatioCardBinding bind(@NonNull View rootView) {
    // The root is cast to AspectRatioCardView, so any other root type throws ClassCastException.
    return new AspectRatioCardBinding((AspectRatioCardView) rootView,
        rootView.findViewById(R.id.iv_picture), rootView.findViewById(R.id.tv_title));
  }
}
