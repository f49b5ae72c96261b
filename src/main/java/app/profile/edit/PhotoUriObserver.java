/*
 * Loads the observed photo Uri into the form's second image view with Picasso, using a placeholder
 * drawable.
 */
package app.profile.edit;

import android.net.Uri;

import tv.goodtv.rpg.R;

import app.ui.binding.DropdownFormBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class PhotoUriObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    Uri uri = (Uri) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    // Picasso accepts a null Uri; it then makes no request and shows only the placeholder.
    RequestCreator request = Picasso.get().load(uri);
    request.placeholder(R.drawable.shp_profile_photo_placeholder);
    // The request is built before this check, so a missing binding throws after the request is
    // prepared but before it is started.
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    if (dropdownFormBinding != null) {
      // A null callback means success or failure of the load is not reported back.
      request.into(dropdownFormBinding.image2, null);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public PhotoUriObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
