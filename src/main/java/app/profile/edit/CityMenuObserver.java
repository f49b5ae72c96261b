package app.profile.edit;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;
import e.r.f0;

/**
 * Shows the city menu in the sheet held by photoPicker. If no sheet exists, the list is dropped.
 */
public final class CityMenuObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.photoPicker;
    if (churchBottomSheetDialog != null) {
      h.y.c.k_2.e(list, "list");
      churchBottomSheetDialog.showCityMenu(list);
    }
  }

  public CityMenuObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
