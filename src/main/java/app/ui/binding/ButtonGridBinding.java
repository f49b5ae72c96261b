/*
 * Holds a RelativeLayout root with five buttons, three image buttons, a secondary bar, a label and
 * a divider. There is no bind or inflate, so callers pass views in constructor order. Some fields
 * are second names for a view that another field already holds, so both names reach the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final LinearLayout secondaryBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  public ButtonGridBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull ImageButton imageButton1, @NonNull ImageButton imageButton2,
      @NonNull ImageButton imageButton3, @NonNull LinearLayout container, @NonNull TextView label,
      @NonNull View transparentDivider) {
    this.root = rootView;
    // toolbarContent is the root itself, not a child, so changes made through either field affect
    // the whole tree.
    this.toolbarContent = rootView;
    // button1 to button5 share a type; only their argument order assigns them.
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.imageButton1 = imageButton1;
    // actionButton and imageButton1 hold one ImageButton, so a click listener set through one
    // replaces a listener set through the other.
    this.actionButton = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.secondaryBar = container;
    this.label = label;
    this.divider = transparentDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
