/*
 * Binds a check form under a LinearLayout root with a solid and an outline button, two check
 * boxes, two text inputs and three labels. inflate builds R.layout.check_form, attaches it only
 * when asked and hands the root to bind. bind finds sixteen children by id and passes them by
 * position to the constructor, which keeps nine of them in fields besides the root. Because long
 * runs of arguments share a type, the order in bind and the order of parameters must change
 * together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonOutlineView;
import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.StepView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class CheckFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final ButtonOutlineView outlineButton;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final TextInputView textInput1;

  @NonNull
  public final TextInputView textInput2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Seven TextView arguments arrive in a row after the two text inputs; only their positions
   * decide which become label1, label2 and label3, so the call site must keep this exact
   * order.
   */
  public CheckFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull ButtonOutlineView outlineButton, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull LinearLayout innerLayout,
      @NonNull StepView stepView, @NonNull TextInputView textInput1,
      @NonNull TextInputView textInput2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.root = rootView;
    this.button = button;
    this.outlineButton = outlineButton;
    // checkBox1 and checkBox2 share a type, so only their order in the call decides which field
    // gets which box.
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    // Counting after the root, label1 is the twelfth child argument, label2 the thirteenth and
    // label3 the fourteenth; bind passes R.id.label1 to R.id.label3 in exactly those slots.
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent give layout params without adding the
    // view yet.
    View root = inflater.inflate(R.layout.check_form, parent, false);
    // When this is true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckFormBinding bind(@NonNull View rootView) {
    // Sixteen findViewById calls in parameter order; a root that is not a LinearLayout throws
    // ClassCastException, and any id the layout lacks yields null.
    return new CheckFormBinding((LinearLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.outline_button), rootView.findViewById(R.id.check_box1),
        rootView.findViewById(R.id.check_box2), rootView.findViewById(R.id.inner_layout),
        rootView.findViewById(R.id.step_view), rootView.findViewById(R.id.text_input1),
        rootView.findViewById(R.id.text_input2), rootView.findViewById(R.id.text_view2),
        rootView.findViewById(R.id.text_view3), rootView.findViewById(R.id.text_view4),
        rootView.findViewById(R.id.label1), rootView.findViewById(R.id.label2),
        rootView.findViewById(R.id.label3), rootView.findViewById(R.id.text_view6),
        rootView.findViewById(R.id.text_view7));
  }
}
