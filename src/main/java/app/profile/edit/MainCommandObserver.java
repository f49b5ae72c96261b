/*
 * Turns command results on the profile screen into a call to the main view model's onSuccess, for
 * logout and for account deletion.
 */
package app.profile.edit;

import app.api.ApiEndpoint;
import app.home.MainViewModel;
import com.midero.goodtv.pray.model.view.CommandResultMessage;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class MainCommandObserver implements Observer {
    public final MyFragment fragment;

    public MainCommandObserver(MyFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		MyFragment myFragment = this.fragment;
		CommandResultMessage message = (CommandResultMessage) value;
		Intrinsics.checkNotNullParameter(myFragment, "this$0");
		// PostLogout calls onSuccess whatever the result, DelAccount only on success, and others
		// do nothing.
		ApiEndpoint command = message.getCommand();
		// Example: a failed PostLogout still reaches onSuccess further down, while a failed
		// DelAccount falls through to the return.
		if (command != ApiEndpoint.PostLogout) {
			if (command == ApiEndpoint.DelAccount && message.getSuccessful()) {
				MainViewModel mainViewModel = myFragment.mainViewModel;
				if (mainViewModel != null) {
					mainViewModel.onSuccess();
					return;
				} else {
					// An unset mainViewModel throws UninitializedPropertyAccessException rather
					// than silently skipping the callback. The PostLogout branch below does the
					// same.
					Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
					throw null;
				}
			}
			return;
		}
		MainViewModel mainViewModel = myFragment.mainViewModel;
		if (mainViewModel != null) {
			mainViewModel.onSuccess();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
			throw null;
		}
	}
}
