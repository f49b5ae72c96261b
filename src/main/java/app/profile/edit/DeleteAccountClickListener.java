/*
 * Handles a click in the delete-account dialog. It closes the dialog, then either refuses with a
 * toast or asks the view model to delete the account. Refusal happens only when the reference data
 * names a bypass account equal to the account of the stored login profile.
 */
package app.profile.edit;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.background.CommonDataStore;

import com.midero.goodtv.pray.model.dto.RefDataDTO;
import com.midero.goodtv.pray.model.view.ProfileItem;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final MyFragment fragment;

    public DeleteAccountClickListener(MyFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void onClick(DialogInterface dialogInterface, int which) {
		MyFragment myFragment = this.fragment;
		Intrinsics.checkNotNullParameter(myFragment, "this$0");
		// The dialog is dismissed before any check, so it closes even when deletion is refused or
		// the view model is unset.
		dialogInterface.dismiss();
		MyViewModel viewModel = myFragment.viewModel;
		if (viewModel != null) {
			RefDataDTO refData = viewModel.getRefData();
			// Missing reference data or a missing bypass entry leaves account null, and a null
			// account always allows deletion.
			RefDataDTO.ByPass byPass = refData != null ? refData.getByPass() : null;
			String account = byPass != null ? byPass.getAccount() : null;
			// The stored login profile (getProfile() from Java also names the profile LiveData's getter).
			CommonDataStore localStorage = viewModel.getLocalStorage();
			ProfileItem loginProfile = localStorage != null ? localStorage.getLoginProfile() : null;
			// The bypass account may not delete itself
			if (account != null && TextUtils.equals(account, loginProfile != null ? loginProfile.getAccount() : null)) {
				viewModel.showToast("deleting this account is prohibited");
			} else {
				viewModel.invokeDeleteAccount();
			}
		} else {
			// Reached only when the fragment's viewModel was never assigned. This throws instead
			// of deleting.
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
	}
}
