/*
 * Shows an observed list as the text of the second dropdown on the edit-profile form.
 */
package app.profile.edit;

import com.midero.goodtv.pray.ui.components.DropdownView;

import app.ui.binding.DropdownFormBinding;
import androidx.lifecycle.Observer;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DropdownValueObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    // A missing binding throws instead of skipping the update.
    if (dropdownFormBinding != null) {
      DropdownView dropdownView = dropdownFormBinding.dropdown2;
      Intrinsics.checkNotNullExpressionValue(list, "it");
      // Each item is mapped by ChurchRoleNameMapper and joined with a full-width comma, with no
      // prefix, suffix or limit (-1), so the "..." truncation never applies. Three roles give
      // "A，B，C" and an empty list gives "".
      dropdownView.setValue(CollectionsKt.joinToString(list, "，", "", "", -1, "...", ChurchRoleNameMapper.INSTANCE));
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public DropdownValueObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
