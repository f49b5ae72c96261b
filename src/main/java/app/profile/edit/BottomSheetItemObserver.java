package app.profile.edit;

import com.midero.goodtv.pray.model.view.ChurchBottomSheetItem;

import app.church.sheet.ChurchBottomSheetDialog;
import e.r.f0;

/**
 * Presents the emitted item in the sheet held by photoPicker.
 */
public final class BottomSheetItemObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    ChurchBottomSheetItem churchBottomSheetItem = (ChurchBottomSheetItem) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.photoPicker;
    // If no sheet exists, the item is dropped rather than kept for later.
    if (churchBottomSheetDialog != null) {
      h.y.c.k_2.e(churchBottomSheetItem, "bottomSheet");
      churchBottomSheetDialog.presentItem(churchBottomSheetItem);
    }
  }

  public BottomSheetItemObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
