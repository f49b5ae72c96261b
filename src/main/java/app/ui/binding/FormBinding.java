package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.TextEditView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
  public final DropdownView dropdown2;

  @NonNull
  public final DropdownView dropdown3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Space space;

  @NonNull
  public final TextEditView textEdit;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Twelve view arguments follow the root, with runs of the same type: three DropdownViews and
   * four TextViews. Their order alone decides each field, and the names textView1, textView,
   * textView2, textView3 do not run in sequence.
   */
  public FormBinding(@NonNull LinearLayout rootView, @NonNull DropdownView dropdown1,
      @NonNull DropdownView dropdown2, @NonNull DropdownView dropdown3,
      @NonNull LinearLayout linearLayout2, @NonNull Space space,
      @NonNull TextEditView textEdit, @NonNull TextInputView textInput, @NonNull TextView textView1,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull View view1) {
    this.root = rootView;
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.dropdown3 = dropdown3;
    this.linearLayout2 = linearLayout2;
    this.space = space;
    this.textEdit = textEdit;
    this.textInput = textInput;
    this.textView1 = textView1;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
