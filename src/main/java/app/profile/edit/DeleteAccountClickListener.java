package app.profile.edit;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.ui.base.MainViewModel;
import com.midero.goodtv.pray.model.dto.RefDataDTO;
import com.midero.goodtv.pray.model.view.ProfileItem;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public DeleteAccountClickListener(ProfileFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void onClick(DialogInterface dialogInterface, int which) {
		ProfileFragment this$0 = this.fragment;
		int companionValue = ProfileFragment.companionValue;
		h.y.c.k_2.f(this$0, "this$0");
		// The dialog closes before any check, so it is gone even when deletion is refused.
		dialogInterface.dismiss();
		MainViewModel viewModel = this$0.viewModel;
		if (viewModel != null) {
			RefDataDTO refData = viewModel.getRefData();
			RefDataDTO.ByPass byPass = refData != null ? refData.getByPass() : null;
			String account = byPass != null ? byPass.getAccount() : null;
			ProfileItem value = viewModel.getProfile();
			// The bypass account may not delete itself
			if (TextUtils.equals(account, value != null ? value.getAccount() : null)) {
				viewModel.showToast("deleting this account is prohibited");
			} else {
				viewModel.deleteAccount();
			}
		} else {
			h.y.c.k_2.m("viewModel");
			throw null;
		}
	}
}
