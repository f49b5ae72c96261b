package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import app.ui.binding.FragmentEditProfileBinding;
import com.midero.goodtv.pray.model.view.ChurchItem;

public final class ChurchSelectObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public ChurchSelectObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		EditProfileFragment this$0 = this.fragment;
		ChurchItem it = (ChurchItem) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = this$0.photoPicker;
		// The sheet is optional, but the dropdown text below is always updated.
		if (churchBottomSheetDialog != null) {
			churchBottomSheetDialog.setSelectedChurch(it);
		}
		FragmentEditProfileBinding fragmentEditProfileBinding = this$0.binding;
		// A null binding always ends in an exception here, after the sheet has already received
		// the new church.
		if (fragmentEditProfileBinding == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		fragmentEditProfileBinding.dropdown1.setValue(it.getName());
	}
}
