package app.profile.edit;

import android.content.Context;

import app.church.sheet.ChurchRoleDialogs;
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown;

public final class RoleDropdownObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public RoleDropdownObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		EditProfileFragment this$0 = this.fragment;
		ChurchRoleDropdown it = (ChurchRoleDropdown) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		Context requireContext = this$0.t0();
		h.y.c.k_2.e(requireContext, "requireContext()");
		// The role dialog starts from the dropdown's items and current selection. The selection
		// listener gets the dropdown and the fragment, while the submit listener gets only the
		// fragment.
		ChurchRoleDialogs.show(requireContext, it.getItems(), it.getSelected(), new ChurchRoleSelectionListener(it, this$0), new SubmitClickListener(this$0));
	}
}
