/*
 * Hands each list of regions to the church bottom sheet so the sheet can show its region menu.
 */
package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import java.util.List;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RegionMenuObserver implements Observer {
    public final EditProfileFragment fragment;

    public RegionMenuObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		List regions = (List) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
		if (churchBottomSheetDialog != null) {
			// A null list throws here, but only when a sheet exists. With no sheet, the value is
			// ignored.
			Intrinsics.checkNotNullExpressionValue(regions, "list");
			churchBottomSheetDialog.showRegionMenu(regions);
		}
	}
}
