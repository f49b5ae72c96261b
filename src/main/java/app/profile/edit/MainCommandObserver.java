package app.profile.edit;

import app.ui.base.MainViewModel;
import com.midero.goodtv.pray.model.view.CommandResultMessage;

public final class MainCommandObserver implements e.r.f0 {
    public final ProfileFragment fragment;

    public MainCommandObserver(ProfileFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void a(Object value) {
		ProfileFragment this$0 = this.fragment;
		CommandResultMessage it = (CommandResultMessage) value;
		int companionValue = ProfileFragment.companionValue;
		h.y.c.k_2.f(this$0, "this$0");
		// Raw ordinals decide the action, so reordering the command enum changes behaviour.
		// Ordinal 14 calls onSuccess whatever the result, 17 only on success, and others do
		// nothing.
		int ordinal = it.getCommand().ordinal();
		if (ordinal != 14) {
			if (ordinal == 17 && it.getSuccessful()) {
				MainViewModel mainViewModel = this$0.mainViewModel;
				if (mainViewModel != null) {
					mainViewModel.onSuccess();
					return;
				} else {
					h.y.c.k_2.m("mainViewModel");
					throw null;
				}
			}
			return;
		}
		MainViewModel mainViewModel2 = this$0.mainViewModel;
		if (mainViewModel2 != null) {
			mainViewModel2.onSuccess();
		} else {
			h.y.c.k_2.m("mainViewModel");
			throw null;
		}
	}
}
