package app.profile.edit;

import androidx.fragment.app.Fragment;

import app.pray.picker.DialogUtils;
import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

public final class ErrorMessageObserver2 implements e.r.f0 {
    public final EditProfileFragment fragment;

    public ErrorMessageObserver2(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		Fragment this$0 = this.fragment;
		WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		DialogUtils dialogUtils = DialogUtils.INSTANCE;
		e.o.c.x s0 = this$0.s0();
		h.y.c.k_2.e(s0, "requireActivity()");
		// Shows the error's title and message in a dialog on the host activity, with an empty
		// fourth argument and the rest left null or false.
		DialogUtils.showDialog$default(dialogUtils, s0, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
	}
}
