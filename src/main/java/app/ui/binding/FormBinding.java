/*
 * Binds a form with three dropdowns, an edit view, a text input and four labels under a
 * LinearLayout root. inflate builds R.layout.form, attaches it only when asked and calls bind.
 * bind finds twelve children by id and passes them by position. The constructor stores several
 * views under two or three field names each, so the class has more fields than distinct views, and
 * a change to one alias is a change to the others.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.TextEditView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DropdownView dropdown1;

  @NonNull
  public final DropdownView secondaryField;

  @NonNull
  public final DropdownView dropdown2;

  @NonNull
  public final DropdownView valueInput;

  @NonNull
  public final DropdownView dropdown3;

  @NonNull
  public final DropdownView contentField;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextEditView editText;

  @NonNull
  public final TextEditView tevContent;

  @NonNull
  public final TextEditView contentInput;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final TextInputView tivTitle;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Twelve view arguments follow the root, with runs of the same type: three DropdownViews and
   * four TextViews. Their order alone decides each field; label1 to label4 are the last four
   * TextView arguments, in order.
   */
  public FormBinding(@NonNull LinearLayout rootView, @NonNull DropdownView dvDate,
      @NonNull DropdownView dvDuration, @NonNull DropdownView dvTime,
      @NonNull LinearLayout bottomLayout, @NonNull Space space,
      @NonNull TextEditView textEdit, @NonNull TextInputView textInput, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull View vLine) {
    this.root = rootView;
    // dvDate backs both dropdown1 and secondaryField, dvDuration backs dropdown2 and valueInput,
    // and dvTime backs dropdown3 and contentField; each pair is one view, so state set through one
    // name shows through the other.
    this.dropdown1 = dvDate;
    this.secondaryField = dvDate;
    this.dropdown2 = dvDuration;
    this.valueInput = dvDuration;
    this.dropdown3 = dvTime;
    this.contentField = dvTime;
    this.bottomLayout = bottomLayout;
    this.spacer = space;
    // editText, tevContent and contentInput are three names for the single TextEditView.
    this.editText = textEdit;
    this.tevContent = textEdit;
    this.contentInput = textEdit;
    // textInput and tivTitle both hold the one TextInputView.
    this.textInput = textInput;
    this.tivTitle = textInput;
    // label1 to label4 come straight from the four TextView arguments in order.
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; adding happens below.
    View root = inflater.inflate(R.layout.form, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // For example, R.id.dv_date is the first child passed, so it becomes dropdown1 and
    // secondaryField; moving it after dv_time would put the time dropdown into those fields. A
    // non-LinearLayout root throws ClassCastException.
    return new FormBinding((LinearLayout) rootView, rootView.findViewById(R.id.dv_date),
        rootView.findViewById(R.id.dv_duration), rootView.findViewById(R.id.dv_time),
        rootView.findViewById(R.id.bottom_layout), rootView.findViewById(R.id.spacer),
        rootView.findViewById(R.id.tev_content), rootView.findViewById(R.id.tiv_title),
        rootView.findViewById(R.id.label1), rootView.findViewById(R.id.label2),
        rootView.findViewById(R.id.label3), rootView.findViewById(R.id.label4),
        rootView.findViewById(R.id.v_line));
  }
}
