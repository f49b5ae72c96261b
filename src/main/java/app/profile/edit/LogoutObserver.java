package app.profile.edit;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.pray.picker.DialogUtils;
import tv.goodtv.rpg.R;

public final class LogoutObserver implements e.r.f0 {
    public final ProfileFragment fragment;

    public LogoutObserver(ProfileFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void a(Object value) {
		ProfileFragment this$0 = this.fragment;
		ToolbarEnum toolbarEnum = (ToolbarEnum) value;
		int companionValue = ProfileFragment.companionValue;
		h.y.c.k_2.f(this$0, "this$0");
		// Only LOGOUT opens the confirmation, and other toolbar values are ignored. The dialog
		// body is a single space, and the confirm listener receives this fragment.
		if (toolbarEnum == ToolbarEnum.LOGOUT) {
			DialogUtils dialogUtils = DialogUtils.INSTANCE;
			e.o.c.x s0 = this$0.s0();
			h.y.c.k_2.e(s0, "requireActivity()");
			String string = this$0.D(R.string.my_fragment_logout_alert_dialog_title);
			DialogUtils.showDialog$default(dialogUtils, s0, string, " ", "", new ConfirmDialogClickListener(this$0), "", null, null, null, false, null, null, 4032);
		}
	}
}
