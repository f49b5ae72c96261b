package app.profile.edit;

import app.ui.base.BaseFragment;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

public final class ToolbarVisibilityObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public ToolbarVisibilityObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		BaseFragment this$0 = this.fragment;
		Boolean it = (Boolean) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		h.y.c.k_2.e(it, "it");
		// True yields NONE and false yields BACK, so flipping the flag's meaning upstream inverts
		// the back button.
		this$0.sendToolbarButton(it.booleanValue() ? ToolbarEnum.NONE : ToolbarEnum.BACK);
	}
}
