package app.profile.edit;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the church list to the sheet in churchSheet. If no sheet exists, the list is not kept.
 */
public final class ChurchListObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
    if (churchBottomSheetDialog != null) {
      Intrinsics.checkNotNullExpressionValue(list, "it");
      churchBottomSheetDialog.setChurches(list);
    }
  }

  public ChurchListObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
