/*
 * Forwards each region value to the fragment's church bottom sheet so the sheet can mark that
 * region as selected.
 */
package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import com.midero.goodtv.pray.model.view.RegionItem;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RegionObserver implements Observer {
    public final EditProfileFragment fragment;

    public RegionObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		RegionItem region = (RegionItem) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
		// With no sheet open, this observer does nothing with the region.
		if (churchBottomSheetDialog != null) {
			churchBottomSheetDialog.setSelectedRegion(region);
		}
	}
}
