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

/**
 * Form with three dropdowns, a text input, a text edit view and four text views under a
 * LinearLayout root.
 */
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
   * four TextViews. Their order alone decides each field; label1 to label4 are the textView1,
   * textView, textView2 and textView3 arguments.
   */
  public FormBinding(@NonNull LinearLayout rootView, @NonNull DropdownView dropdown1,
      @NonNull DropdownView dropdown2, @NonNull DropdownView dropdown3,
      @NonNull LinearLayout linearLayout2, @NonNull Space space,
      @NonNull TextEditView textEdit, @NonNull TextInputView textInput, @NonNull TextView textView1,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull View view1) {
    this.root = rootView;
    this.dropdown1 = dropdown1;
    this.secondaryField = dropdown1;
    this.dropdown2 = dropdown2;
    this.valueInput = dropdown2;
    this.dropdown3 = dropdown3;
    this.contentField = dropdown3;
    this.bottomLayout = linearLayout2;
    this.spacer = space;
    this.editText = textEdit;
    this.tevContent = textEdit;
    this.contentInput = textEdit;
    this.textInput = textInput;
    this.tivTitle = textInput;
    this.label1 = textView1;
    this.label2 = textView;
    this.label3 = textView2;
    this.label4 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    return new FormBinding((LinearLayout) rootView, rootView.findViewById(R.id.dv_date),
        rootView.findViewById(R.id.dv_duration), rootView.findViewById(R.id.dv_time),
        rootView.findViewById(R.id.bottom_layout), rootView.findViewById(R.id.spacer),
        rootView.findViewById(R.id.tev_content), rootView.findViewById(R.id.tiv_title),
        rootView.findViewById(R.id.label1), rootView.findViewById(R.id.label2),
        rootView.findViewById(R.id.label3), rootView.findViewById(R.id.label4),
        rootView.findViewById(R.id.v_line));
  }
}
