/*
 * Binds a form with a phone text input and a next button under a LinearLayout root. inflate builds
 * R.layout.button_form, attaches it only when asked and passes the root to bind. bind finds five
 * children by id and feeds them to the constructor in the order of its parameters, so a change on
 * one side must be matched on the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ButtonFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonSolidView btnNext;

  @NonNull
  public final TextInputView tivPhone;

  public ButtonFormBinding(@NonNull LinearLayout rootView, @NonNull ButtonSolidView button,
      @NonNull LinearLayout contentLayout, @NonNull TextInputView textInput,
      @NonNull TextView textView) {
    this.root = rootView;
    this.btnNext = button;
    this.tivPhone = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.button_form, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFormBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; the ids follow the
    // constructor's parameter order one for one.
    return new ButtonFormBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_next),
        rootView.findViewById(R.id.content_layout), rootView.findViewById(R.id.tiv_phone),
        rootView.findViewById(R.id.tv_hint));
  }
}
