/*
 * Shows each WebServiceErrorMessage emitted by the observed LiveData as a dialog over the login
 * fragment's activity, with the message's title and body as the dialog text.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageObserver implements Observer {
	public final LoginFragment fragment;

	public ErrorMessageObserver(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		Fragment fragment = this.fragment;
		// The cast throws ClassCastException if the LiveData emits any other type.
		WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		DialogUtils dialogUtils = DialogUtils.INSTANCE;
		FragmentActivity activity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		// No click listener is passed and the third text is empty; requireActivity() throws if the
		// fragment is detached when a value arrives.
		dialogUtils.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
	}

}
