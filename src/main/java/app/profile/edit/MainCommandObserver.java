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
		MyFragment this$0 = this.fragment;
		CommandResultMessage it = (CommandResultMessage) value;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// PostLogout calls onSuccess whatever the result, DelAccount only on success, and others
		// do nothing.
		ApiEndpoint command = it.getCommand();
		if (command != ApiEndpoint.PostLogout) {
			if (command == ApiEndpoint.DelAccount && it.getSuccessful()) {
				MainViewModel mainViewModel = this$0.mainViewModel;
				if (mainViewModel != null) {
					mainViewModel.onSuccess();
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
					throw null;
				}
			}
			return;
		}
		MainViewModel mainViewModel = this$0.mainViewModel;
		if (mainViewModel != null) {
			mainViewModel.onSuccess();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
			throw null;
		}
	}
}
