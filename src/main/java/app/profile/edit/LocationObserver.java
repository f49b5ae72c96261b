/*
 * Shows or hides the location label on the edit-profile form according to an observed location
 * string. An empty string hides the label. Any other value makes the label visible and fills it by
 * formatting a string resource with the location. Both branches need the binding and throw without
 * it.
 */
package app.profile.edit;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import tv.goodtv.rpg.R;

import app.ui.binding.DropdownFormBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LocationObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    String location = (String) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    // A null location throws here, so only non-null strings reach the empty check.
    Intrinsics.checkNotNullExpressionValue(location, "it");
    if (location.length() == 0) {
      DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
      if (dropdownFormBinding != null) {
        // GONE rather than INVISIBLE also frees the label's space in the layout.
        dropdownFormBinding.label.setVisibility(View.GONE);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    } else {
      DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
      if (dropdownFormBinding != null) {
        // Visibility is restored first because an earlier empty value may have hidden the label.
        dropdownFormBinding.label.setVisibility(View.VISIBLE);
        TextView textView = dropdownFormBinding.label;
        String template = editProfileFragment.getString(R.string.register_step3_fragment_field_location);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.regis…_fragment_field_location)");
        // The template takes a single argument: a template "Location: %s" with "North" gives
        // "Location: North".
        String format = String.format(template, Arrays.copyOf(new Object[]{location}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public LocationObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
