/*
 * Opens a church-role bottom sheet each time role dropdown data arrives. The sheet receives the
 * items, the current selection, a selection listener that also holds the dropdown, and a submit
 * listener bound to the fragment.
 */
package app.profile.edit;

import android.content.Context;

import app.church.sheet.ChurchRoleBottomSheetDialog;
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RoleDropdownObserver implements Observer {
    public final EditProfileFragment fragment;

    public RoleDropdownObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		ChurchRoleDropdown dropdown = (ChurchRoleDropdown) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		// requireContext throws IllegalStateException when the fragment is not attached.
		Context requireContext = editProfileFragment.requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		// A new sheet is created on every emission. The result of newInstance is not kept, so this
		// observer cannot close or reuse the sheet.
		ChurchRoleBottomSheetDialog.newInstance(requireContext, dropdown.getItems(), dropdown.getSelected(), new ChurchRoleSelectionListener(dropdown, editProfileFragment), new SubmitClickListener(editProfileFragment));
	}
}
