/*
 * Reacts to each newly chosen church by passing it to the open church bottom sheet, if there is
 * one, and then writing the church's name into the first dropdown of the edit-profile form.
 */
package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import app.ui.binding.DropdownFormBinding;
import com.midero.goodtv.pray.model.view.ChurchItem;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ChurchSelectObserver implements Observer {
    public final EditProfileFragment fragment;

    public ChurchSelectObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		ChurchItem church = (ChurchItem) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = editProfileFragment.churchSheet;
		// The sheet is optional. With none open, only the form field below is updated.
		if (churchBottomSheetDialog != null) {
			churchBottomSheetDialog.setSelectedChurch(church);
		}
		DropdownFormBinding fragmentEditProfileBinding = editProfileFragment.binding;
		// A null binding throws UninitializedPropertyAccessException rather than skipping the
		// field update, so this observer must fire only while the view binding is set.
		if (fragmentEditProfileBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		fragmentEditProfileBinding.dropdown1.setValue(church.getName());
	}
}
