package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row with a check box and two texts.
 */
public final class CheckRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView method;

  /**
   * location and method are both TextView, so the compiler does not check their order at the call
   * site.
   */
  public CheckRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView location, @NonNull TextView method) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.location = location;
    this.method = method;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
