/*
 * Binds a RelativeLayout form holding two dropdowns, two images, two text inputs and a label.
 * inflate builds R.layout.dropdown_form, attaches it only when asked and calls bind. bind looks up
 * thirteen children by id and passes them by position to the constructor. Same-typed pairs and a
 * run of five TextViews mean the lookup order and the parameter order must be edited together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class DropdownFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DropdownView dropdown1;

  @NonNull
  public final DropdownView dropdown2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextInputView textInput1;

  @NonNull
  public final TextInputView textInput2;

  @NonNull
  public final TextInputView tivNickname;

  @NonNull
  public final TextView label;

  /**
   * Five TextView arguments sit side by side, so their order at the call site decides which one
   * becomes label; a swap is not caught by the compiler.
   */
  public DropdownFormBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull DropdownView dropdown1, @NonNull DropdownView dropdown2,
      @NonNull FrameLayout frameLayout, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull TextInputView textInput1, @NonNull TextInputView textInput2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView label,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.root = rootView;
    // dropdown1 and dropdown2 share a type, so only their argument order decides which is which.
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.image1 = image1;
    this.image2 = image2;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    // tivNickname is a second name for textInput2; both hold the same TextInputView, so text set
    // through one is read back through the other.
    this.tivNickname = textInput2;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still provides layout params.
    View root = inflater.inflate(R.layout.dropdown_form, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownFormBinding bind(@NonNull View rootView) {
    // R.id.label is the eleventh child passed, between text_view2 and text_view3, which is the
    // slot the constructor stores as label. A root of another type throws ClassCastException.
    return new DropdownFormBinding((RelativeLayout) rootView, rootView.findViewById(R.id.card),
        rootView.findViewById(R.id.dropdown1), rootView.findViewById(R.id.dropdown2),
        rootView.findViewById(R.id.frame_layout), rootView.findViewById(R.id.image1),
        rootView.findViewById(R.id.image2), rootView.findViewById(R.id.text_input1),
        rootView.findViewById(R.id.text_input2), rootView.findViewById(R.id.text_view1),
        rootView.findViewById(R.id.text_view2), rootView.findViewById(R.id.label),
        rootView.findViewById(R.id.text_view3), rootView.findViewById(R.id.text_view4));
  }
}
