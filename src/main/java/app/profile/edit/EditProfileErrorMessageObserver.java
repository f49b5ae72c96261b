/*
 * Shows each web-service error from the edit-profile flow as a dialog built from the error's title
 * and message.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;

import app.pray.picker.DialogUtils;
import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class EditProfileErrorMessageObserver implements Observer {
    public final EditProfileFragment fragment;

    public EditProfileErrorMessageObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		Fragment editProfileFragment = this.fragment;
		WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		DialogUtils dialogUtils = DialogUtils.INSTANCE;
		// requireActivity throws IllegalStateException when the fragment is not attached, so an
		// error that arrives after detachment fails here rather than being dropped.
		FragmentActivity activity = editProfileFragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		// Only the activity, title and message carry content. Every other argument is an empty
		// string, null or false.
		dialogUtils.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
	}
}
