package app.profile.edit;

import com.midero.goodtv.pray.ui.components.DropdownView;

import app.ui.binding.DropdownFormBinding;
import e.r.f0;

import java.util.List;

/**
 * Fills dropdown2 with the list elements mapped by ChurchRoleNameMapper and joined with a
 * full-width comma.
 */
public final class DropdownValueObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    List list = (List) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    DropdownFormBinding dropdownFormBinding = editProfileFragment.binding;
    if (dropdownFormBinding != null) {
      DropdownView dropdownView = dropdownFormBinding.dropdown2;
      h.y.c.k_2.e(list, "it");
      dropdownView.setValue(h.t.j_2.E(list, "，", null, null, 0, null, ChurchRoleNameMapper.INSTANCE, 30));
      return;
    }
    // Throws when binding is unset, so the dropdown is not updated.
    h.y.c.k_2.m("binding");
    throw null;
  }

  public DropdownValueObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
