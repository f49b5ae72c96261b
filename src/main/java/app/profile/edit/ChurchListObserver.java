package app.profile.edit;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;
import e.r.f0;

/**
 * Hands the church list to the sheet in photoPicker. If no sheet exists, the list is not kept.
 */
public final class ChurchListObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.photoPicker;
    if (churchBottomSheetDialog != null) {
      h.y.c.k_2.e(list, "it");
      churchBottomSheetDialog.setChurches(list);
    }
  }

  public ChurchListObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
