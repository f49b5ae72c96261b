package app.profile.edit;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.DropdownFormBinding;
import e.r.f0;

/**
 * Mirrors the observed name into the name input using setValueSilently, not a plain setter.
 */
public final class NameInputObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    String str = (String) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    if (dropdownFormBinding != null) {
      TextInputView textInputView = dropdownFormBinding.textInput1;
      h.y.c.k_2.e(textInputView, "binding.tivName");
      h.y.c.k_2.e(str, "it");
      int textInputCompanion = TextInputView.Companion;
      textInputView.setValueSilently(str, true);
      return;
    }
    // Throws when binding is unset, so the input is not updated.
    h.y.c.k_2.m("binding");
    throw null;
  }

  public NameInputObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
