/*
 * Holds three image buttons and a label under a LinearLayout root. There is no bind or inflate, so
 * whoever builds it must look the views up and pass them in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final TextView label;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button1,
      @NonNull ImageButton button2, @NonNull ImageButton button3, @NonNull TextView label,
      @NonNull TextView separator, @NonNull View separatorLeft, @NonNull View separatorRight) {
    this.root = rootView;
    // button1 to button3 share a type, so their argument order alone decides which field each one
    // lands in.
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
