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

/**
 * Form step with two images, two text inputs and a solid button under a LinearLayout root.
 */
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
  public final TextView textView;

  /**
   * Three TextViews close the argument list and are told apart only by position; reordering them
   * at the call site changes which view the textView field holds.
   */
  public CardFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull CardView card1, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout innerLayout, @NonNull StepView stepView,
      @NonNull TextInputView textInput1, @NonNull TextInputView textInput2,
      @NonNull TextView textView1, @NonNull TextView textView, @NonNull TextView textView2) {
    this.root = rootView;
    this.button = button;
    this.image1 = image1;
    this.image2 = image2;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.textView = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
