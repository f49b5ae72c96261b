package app.profile.edit;

import app.ui.base.MainViewModel;
import com.midero.goodtv.pray.model.view.CommandResultMessage;
import com.midero.goodtv.pray.ui.login.LoginActivity;
import com.midero.goodtv.pray.ui.main.MainActivity;

public final class CommandResultObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public CommandResultObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		EditProfileFragment this$0 = this.fragment;
		CommandResultMessage commandResultMessage = (CommandResultMessage) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		// Branches on raw enum ordinals, so reordering or inserting command constants changes
		// which branch runs. Failed results are ignored.
		switch (commandResultMessage.getCommand().ordinal()) {
			case 17:
				if (commandResultMessage.getSuccessful()) {
					MainViewModel baseViewModel;
					// The host activity decides which view model is used. Any other host, or a
					// null view model, makes this a no-op.
					if (this$0.n() instanceof LoginActivity) {
						baseViewModel = this$0.sharedCameraViewModel;
						if (baseViewModel == null) {
							return;
						}
					} else if (this$0.n() instanceof MainActivity) {
						baseViewModel = this$0.sharedViewModel;
						if (baseViewModel == null) {
							return;
						}
					} else {
						return;
					}
					baseViewModel.onSuccess();
					return;
				}
				return;
			case 19:
				if (commandResultMessage.getSuccessful()) {
					MainViewModel baseViewModel2;
					h.y.b.l_2<h.r, h.r> onComplete;
					// Both hosts refresh the profile, but each supplies its own completion action.
					if (this$0.n() instanceof LoginActivity) {
						baseViewModel2 = this$0.sharedCameraViewModel;
						if (baseViewModel2 == null) {
							return;
						}
						onComplete = new SaveCompleteAction(this$0);
					} else if (this$0.n() instanceof MainActivity) {
						baseViewModel2 = this$0.sharedViewModel;
						if (baseViewModel2 == null) {
							return;
						}
						onComplete = new MainSaveCompleteAction(this$0);
					} else {
						return;
					}
					baseViewModel2.forceGetProfile(onComplete);
					return;
				}
				return;
			default:
				return;
		}
	}
}
