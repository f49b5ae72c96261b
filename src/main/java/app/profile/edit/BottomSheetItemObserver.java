/*
 * Connects a stream of church bottom-sheet items to the edit-profile fragment's church sheet; each
 * emission is cast and passed on, and the sheet itself decides how to show it.
 */
package app.profile.edit;

import com.midero.goodtv.pray.model.view.ChurchBottomSheetItem;

import app.church.sheet.ChurchBottomSheetDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presents the emitted item in the sheet held by churchSheet.
 */
public final class BottomSheetItemObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    ChurchBottomSheetItem churchBottomSheetItem = (ChurchBottomSheetItem) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
    // When no sheet exists, the emission is dropped, not queued, so a sheet created later will not
    // receive it.
    if (churchBottomSheetDialog != null) {
      // A null item throws here, but only while a sheet exists.
      Intrinsics.checkNotNullExpressionValue(churchBottomSheetItem, "bottomSheet");
      churchBottomSheetDialog.presentItem(churchBottomSheetItem);
    }
  }

  public BottomSheetItemObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
