/*
 * Binds a form with a solid button, two images, two text inputs and a label under a LinearLayout
 * root. bind looks up eleven children by id and passes them to the constructor in the order its
 * parameters expect, so a change on one side must be made on the other. There is no inflate, so
 * the root must come from an inflation done elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.StepView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class CardFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextInputView textInput1;

  @NonNull
  public final TextInputView textInput2;

  @NonNull
  public final TextView label;

  /**
   * Three TextViews close the argument list and are told apart only by position; reordering them
   * at the call site changes which view the label field holds.
   */
  public CardFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull CardView card, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout innerLayout, @NonNull StepView stepView,
      @NonNull TextInputView textInput1, @NonNull TextInputView textInput2,
      @NonNull TextView label, @NonNull TextView textView, @NonNull TextView textView2) {
    this.root = rootView;
    this.button = button;
    // image1 and image2 share a type; which is which depends only on their argument order.
    this.image1 = image1;
    this.image2 = image2;
    // textInput1 and textInput2 are likewise assigned by position alone.
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // R.id.label is the ninth child passed, landing on the first of the three TextView parameters;
    // it must stay ahead of text_view and text_view2 here. A root that is not a LinearLayout
    // throws ClassCastException.
    return new CardFormBinding((LinearLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.card), rootView.findViewById(R.id.image1),
        rootView.findViewById(R.id.image2), rootView.findViewById(R.id.inner_layout),
        rootView.findViewById(R.id.step_view), rootView.findViewById(R.id.text_input1),
        rootView.findViewById(R.id.text_input2), rootView.findViewById(R.id.label),
        rootView.findViewById(R.id.text_view), rootView.findViewById(R.id.text_view2));
  }
}
