package app.profile.edit;

import android.net.Uri;

import tv.goodtv.rpg.R;

import app.ui.binding.DropdownFormBinding;
import e.r.f0;

/**
 * Loads the URI into image2, with the profile placeholder set on the request beforehand.
 */
public final class PhotoUriObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    Uri uri = (Uri) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    f.g.a.w request = f.g.a.s.d().e(uri);
    request.c(R.drawable.shp_profile_photo_placeholder);
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    if (dropdownFormBinding != null) {
      request.b(dropdownFormBinding.image2, null);
    } else {
      // The request is already built when this throws on an unset binding.
      h.y.c.k_2.m("binding");
      throw null;
    }
  }

  public PhotoUriObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
