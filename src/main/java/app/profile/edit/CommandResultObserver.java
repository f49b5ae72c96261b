package app.profile.edit;

import app.ui.base.BaseViewModel;
import com.midero.goodtv.pray.model.view.CommandResultMessage;
import com.midero.goodtv.pray.ui.login.LoginActivity;
import com.midero.goodtv.pray.ui.main.MainActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommandResultObserver implements Observer {
    public final EditProfileFragment fragment;

    public CommandResultObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		CommandResultMessage commandResultMessage = (CommandResultMessage) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		// A successful DelAccount clears the login state and a successful PostProfile refreshes the
		// profile. Failed results and other commands are ignored.
		switch (commandResultMessage.getCommand()) {
			case DelAccount:
				if (commandResultMessage.getSuccessful()) {
					BaseViewModel baseViewModel;
					// The host activity decides which view model is used. Any other host, or a
					// null view model, makes this a no-op.
					if (editProfileFragment.getActivity() instanceof LoginActivity) {
						baseViewModel = editProfileFragment.sharedLoginViewModel;
						if (baseViewModel == null) {
							return;
						}
					} else if (editProfileFragment.getActivity() instanceof MainActivity) {
						baseViewModel = editProfileFragment.sharedViewModel;
						if (baseViewModel == null) {
							return;
						}
					} else {
						return;
					}
					baseViewModel.clearLoginState();
					return;
				}
				return;
			case PostProfile:
				if (commandResultMessage.getSuccessful()) {
					BaseViewModel baseViewModel;
					Function1<Unit, Unit> onComplete;
					// Both hosts refresh the profile, but each supplies its own completion action: the login
					// side goes on to MainActivity, the main side goes back to the previous screen.
					if (editProfileFragment.getActivity() instanceof LoginActivity) {
						baseViewModel = editProfileFragment.sharedLoginViewModel;
						if (baseViewModel == null) {
							return;
						}
						onComplete = new NavigateToMainAction(editProfileFragment);
					} else if (editProfileFragment.getActivity() instanceof MainActivity) {
						baseViewModel = editProfileFragment.sharedViewModel;
						if (baseViewModel == null) {
							return;
						}
						onComplete = new SaveCompleteAction(editProfileFragment);
					} else {
						return;
					}
					baseViewModel.forceGetProfile(onComplete);
					return;
				}
				return;
			default:
				return;
		}
	}
}
