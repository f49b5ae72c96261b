package app.profile.edit;

import android.widget.TextView;

import java.util.Arrays;

import tv.goodtv.rpg.R;

import app.ui.binding.DropdownFormBinding;
import e.r.f0;

/**
 * Shows or hides the location label depending on whether the observed string is empty.
 */
public final class LocationObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    String str = (String) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    h.y.c.k_2.e(str, "it");
    // An empty location sets the label to GONE (8). Any other value sets it to VISIBLE (0) and
    // fills it in.
    if (str.length() == 0) {
      DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
      if (dropdownFormBinding != null) {
        dropdownFormBinding.label.setVisibility(8);
      } else {
        h.y.c.k_2.m("binding");
        throw null;
      }
    } else {
      DropdownFormBinding dropdownFormBinding2 = editProfileFragment.binding;
      if (dropdownFormBinding2 != null) {
        dropdownFormBinding2.label.setVisibility(0);
        TextView textView = dropdownFormBinding2.label;
        String template = editProfileFragment.D(R.string.register_step3_fragment_field_location);
        h.y.c.k_2.e(template, "getString(R.string.regis…_fragment_field_location)");
        // The location string is the single argument to the register_step3 location template.
        String format = String.format(template, Arrays.copyOf(new Object[]{str}, 1));
        h.y.c.k_2.e(format, "format(format, *args)");
        textView.setText(format);
        return;
      }
      h.y.c.k_2.m("binding");
      throw null;
    }
  }

  public LocationObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
