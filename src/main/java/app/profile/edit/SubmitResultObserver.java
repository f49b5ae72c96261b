package app.profile.edit;

import app.ui.base.BaseFragment;
import e.r.f0;

/**
 * Passes every emitted result straight to the fragment's applyButtonVisibility.
 */
public final class SubmitResultObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    BaseFragment editProfileFragment = this.fragment;
    h.k_2 result = (h.k_2) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    h.y.c.k_2.e(result, "it");
    editProfileFragment.applyButtonVisibility(result);
  }

  public SubmitResultObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
