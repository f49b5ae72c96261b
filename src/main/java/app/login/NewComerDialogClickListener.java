/*
 * Handles a click on the first-login dialog by dismissing it and adding an EditProfileFragment to
 * the login fragment. The editor's arguments mark the user as a newcomer and the profile as
 * deletable.
 */
package app.login;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.base.BaseFragment;
import app.profile.edit.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewComerDialogClickListener implements DialogInterface.OnClickListener {
	public final LoginFragment fragment;

	public NewComerDialogClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		BaseFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The which argument is ignored, so any click routed here leads to the editor whichever
		// button was pressed.
		dialogInterface.dismiss();
		EditProfileFragment editProfileFragment = new EditProfileFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("ARG_IS_NEW_COMER", true);
		bundle.putBoolean("ARG_IS_DELETABLE", true);
		editProfileFragment.setArguments(bundle);
		fragment.addFragment(editProfileFragment);
	}
}
