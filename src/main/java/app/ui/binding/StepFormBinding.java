/*
 * Binds a step form under a LinearLayout root with a solid button, two dropdowns and two labels.
 * inflate builds R.layout.step_form, attaches it only when asked and calls bind. bind finds ten
 * children by id and passes them by position to the constructor, which keeps five of them plus the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.StepView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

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
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * Four TextView arguments come last; label1 and label2 are taken from the last two
   * positions, so appending or reordering shifts them.
   */
  public StepFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull DropdownView dropdown1, @NonNull DropdownView dropdown2,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout innerLayout,
      @NonNull StepView stepView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView label1, @NonNull TextView label2) {
    this.root = rootView;
    this.button = button;
    // dropdown1 and dropdown2 share a type, so their argument order alone decides which field each
    // one fills.
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StepFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still gives layout params.
    View root = inflater.inflate(R.layout.step_form, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepFormBinding bind(@NonNull View rootView) {
    // With ids passed as text_view1, text_view2, label1, label2, the view with R.id.label1 lands
    // in the label1 parameter and R.id.label2 in label2. A root of another type throws
    // ClassCastException.
    return new StepFormBinding((LinearLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.dropdown1), rootView.findViewById(R.id.dropdown2),
        rootView.findViewById(R.id.frame_layout), rootView.findViewById(R.id.inner_layout),
        rootView.findViewById(R.id.step_view), rootView.findViewById(R.id.text_view1),
        rootView.findViewById(R.id.text_view2), rootView.findViewById(R.id.label1),
        rootView.findViewById(R.id.label2));
  }
}
