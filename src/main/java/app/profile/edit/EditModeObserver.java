package app.profile.edit;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.ui.base.BaseFragment;
import e.r.f0;

/**
 * In edit mode the toolbar shows CANCEL; otherwise it shows NONE.
 */
public final class EditModeObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    BaseFragment editProfileFragment = this.fragment;
    Boolean bool = (Boolean) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    h.y.c.k_2.e(bool, "it");
    editProfileFragment.setToolbar(bool.booleanValue() ? ToolbarEnum.CANCEL : ToolbarEnum.NONE);
  }

  public EditModeObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
