/*
 * Binds one row made of a check box and two text lines under a RelativeLayout root. inflate builds
 * R.layout.check_row, attaches it only when asked and passes the root to bind. bind finds the
 * three children by id and hands them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class CheckRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChurch;

  /**
   * tvAddress and tvChurch are both TextView, so the compiler does not check their order at the
   * call site.
   */
  public CheckRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tvAddress, @NonNull TextView tvChurch) {
    this.root = rootView;
    this.checkbox = checkBox;
    this.tvAddress = tvAddress;
    this.tvChurch = tvChurch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next step while the parent still sets layout params.
    View root = inflater.inflate(R.layout.check_row, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckRowBinding bind(@NonNull View rootView) {
    // tv_address is passed before tv_church to match the constructor; swapping these two lookups
    // would swap the fields silently. A non-RelativeLayout root throws ClassCastException.
    return new CheckRowBinding((RelativeLayout) rootView, rootView.findViewById(R.id.checkbox),
        rootView.findViewById(R.id.tv_address), rootView.findViewById(R.id.tv_church));
  }
}
