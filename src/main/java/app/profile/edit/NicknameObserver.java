/*
 * Copies each nickname value into the nickname input of the edit-profile form.
 */
package app.profile.edit;

import app.ui.binding.DropdownFormBinding;
import com.midero.goodtv.pray.ui.components.TextInputView;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NicknameObserver implements Observer {
    public final EditProfileFragment fragment;

    public NicknameObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment editProfileFragment = this.fragment;
		String nickname = (String) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		DropdownFormBinding fragmentEditProfileBinding = editProfileFragment.binding;
		// A null binding throws UninitializedPropertyAccessException, so values must arrive only
		// while the view binding is set.
		if (fragmentEditProfileBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextInputView textInputView = fragmentEditProfileBinding.tivNickname;
		Intrinsics.checkNotNullExpressionValue(textInputView, "binding.tivNickname");
		// A null nickname fails this check with an exception, so the source must never emit null.
		Intrinsics.checkNotNullExpressionValue(nickname, "it");
		textInputView.setValueSilently(nickname, true);
	}
}
