package app.profile.edit;

import app.ui.binding.FragmentEditProfileBinding;
import com.midero.goodtv.pray.ui.components.TextInputView;

public final class NicknameObserver implements e.r.f0 {
    public final EditProfileFragment fragment;

    public NicknameObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void a(Object value) {
		EditProfileFragment this$0 = this.fragment;
		String it = (String) value;
		EditProfileFragment.Companion companion = EditProfileFragment.INSTANCE;
		h.y.c.k_2.f(this$0, "this$0");
		FragmentEditProfileBinding fragmentEditProfileBinding = this$0.binding;
		// If binding is null, this path always ends in an exception, so nickname updates must
		// arrive only while the fragment's view exists.
		if (fragmentEditProfileBinding == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		TextInputView textInputView = fragmentEditProfileBinding.tivNickname;
		h.y.c.k_2.e(textInputView, "binding.tivNickname");
		h.y.c.k_2.e(it, "it");
		int companionValue = TextInputView.companionValue;
		// The value goes through the silent setter with true, not a plain assignment.
		textInputView.setValueSilently(it, true);
	}
}
