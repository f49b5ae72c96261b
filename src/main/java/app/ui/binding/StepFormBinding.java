package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.StepView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Form step with two dropdowns and a solid button under a LinearLayout root.
 */
public final class StepFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonSolidView button;

  @NonNull
  public final DropdownView dropdown1;

  @NonNull
  public final DropdownView dropdown2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView;

  /**
   * Four TextView arguments come last; textView3 and textView are taken from the last two
   * positions, so appending or reordering shifts them.
   */
  public StepFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull DropdownView dropdown1, @NonNull DropdownView dropdown2,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout innerLayout,
      @NonNull StepView stepView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView) {
    this.root = rootView;
    this.button = button;
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.textView3 = textView3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
