package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonOutlineView;
import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.StepView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Form with two text inputs, two check boxes, a solid and an outline button, and a StepView among
 * its arguments.
 */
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
  public final TextView textView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView;

  /**
   * Seven TextView arguments arrive in a row after the two text inputs; only their positions
   * decide which become textView1, textView5 and textView, so the call site must keep this exact
   * order.
   */
  public CheckFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull ButtonOutlineView outlineButton, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull LinearLayout innerLayout,
      @NonNull StepView stepView, @NonNull TextInputView textInput1,
      @NonNull TextInputView textInput2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView1, @NonNull TextView textView5,
      @NonNull TextView textView, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.root = rootView;
    this.button = button;
    this.outlineButton = outlineButton;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.textView1 = textView1;
    this.textView5 = textView5;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
