/*
 * Writes the observed name into the form's first text input through setValueSilently, with true as
 * its second argument.
 */
package app.profile.edit;

import com.midero.goodtv.pray.ui.components.TextInputView;

import app.ui.binding.DropdownFormBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NameInputObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    String str = (String) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    // A missing binding throws an uninitialized-property exception instead of skipping the update.
    if (dropdownFormBinding != null) {
      TextInputView textInputView = dropdownFormBinding.textInput1;
      Intrinsics.checkNotNullExpressionValue(textInputView, "binding.tivName");
      // A null name fails this check and throws before the field is touched.
      Intrinsics.checkNotNullExpressionValue(str, "it");
      textInputView.setValueSilently(str, true);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public NameInputObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
