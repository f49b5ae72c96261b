/*
 * Binds a RelativeLayout form with a solid button, an outline button, an image and a text input.
 * inflate builds R.layout.outline_form, attaches it only when asked and calls bind. bind finds
 * five children by id and passes them in constructor order, and the constructor keeps four of them
 * plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonOutlineView;
import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class OutlineFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final ButtonOutlineView outlineButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputView textInput;

  public OutlineFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonSolidView button, @NonNull ButtonOutlineView outlineButton,
      @NonNull ImageView image, @NonNull TextInputView textInput, @NonNull TextView textView) {
    this.root = rootView;
    this.button = button;
    this.outlineButton = outlineButton;
    this.image = image;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OutlineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still taking layout params from the parent.
    View root = inflater.inflate(R.layout.outline_form, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineFormBinding bind(@NonNull View rootView) {
    // The lookups follow the parameter order one for one; a root that is not a RelativeLayout
    // throws ClassCastException.
    return new OutlineFormBinding((RelativeLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.outline_button), rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.text_input), rootView.findViewById(R.id.text_view));
  }
}
