package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Form with one text input and a solid button under a LinearLayout root.
 */
public final class ButtonFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final TextInputView textInput;

  /**
   * rootView and contentLayout share a type, so their order decides what getRoot() returns.
   */
  public ButtonFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull LinearLayout contentLayout, @NonNull TextInputView textInput,
      @NonNull TextView textView) {
    this.root = rootView;
    this.button = button;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
