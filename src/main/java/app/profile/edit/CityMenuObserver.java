package app.profile.edit;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the city menu in the sheet held by churchSheet. If no sheet exists, the list is dropped.
 */
public final class CityMenuObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
    if (churchBottomSheetDialog != null) {
      Intrinsics.checkNotNullExpressionValue(list, "list");
      churchBottomSheetDialog.showCityMenu(list);
    }
  }

  public CityMenuObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
