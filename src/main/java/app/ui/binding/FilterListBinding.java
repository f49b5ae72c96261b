package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Filter screen with a text input, two dropdowns, a button and a RecyclerView list under a
 * FrameLayout root.
 */
public final class FilterListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final DropdownView dropdown1;

  @NonNull
  public final DropdownView dropdown2;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final TextView textView;

  /**
   * rootView and frameContainer are both FrameLayout, and three TextViews end the list; in both
   * runs only position tells them apart, so order decides what getRoot() returns.
   */
  public FilterListBinding(@NonNull FrameLayout rootView, @NonNull ButtonSolidView button,
      @NonNull DropdownView dropdown1, @NonNull DropdownView dropdown2,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView list,
      @NonNull TextInputView textInput, @NonNull TextView textView1,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.root = rootView;
    this.button = button;
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.frameContainer = frameContainer;
    this.list = list;
    this.textInput = textInput;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
