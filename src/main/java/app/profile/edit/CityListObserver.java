package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import java.util.List;

public final class CityListObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public CityListObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		EditProfileFragment this$0 = this.fragment;
		List it = (List) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = this$0.photoPicker;
		// Without a sheet the list is dropped. With one, it is passed to showRegionMenu even when
		// the sheet is not visible.
		if (churchBottomSheetDialog != null) {
			h.y.c.k_2.e(it, "list");
			churchBottomSheetDialog.showRegionMenu(it);
		}
	}
}
