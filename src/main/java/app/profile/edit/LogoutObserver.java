/*
 * Watches toolbar events on the profile screen. Only the logout event opens a dialog, whose title
 * comes from a string resource and whose click handling goes to a ConfirmDialogClickListener bound
 * to the fragment.
 */
package app.profile.edit;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.pray.picker.DialogUtils;
import tv.goodtv.rpg.R;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class LogoutObserver implements Observer {
    public final MyFragment fragment;

    public LogoutObserver(MyFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		MyFragment myFragment = this.fragment;
		ToolbarEnum toolbarEnum = (ToolbarEnum) value;
		Intrinsics.checkNotNullParameter(myFragment, "this$0");
		// Every other toolbar value, including null, is ignored.
		if (toolbarEnum == ToolbarEnum.LOGOUT) {
			DialogUtils dialogUtils = DialogUtils.INSTANCE;
			FragmentActivity activity = myFragment.requireActivity();
			Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
			String title = myFragment.getString(R.string.my_fragment_logout_alert_dialog_title);
			// The message passed is a single space, not an empty string.
			dialogUtils.showDialog(activity, title, " ", "", new ConfirmDialogClickListener(myFragment), "", null, null, null, false, null, null);
		}
	}
}
