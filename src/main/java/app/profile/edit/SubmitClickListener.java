package app.profile.edit;

import android.view.View;

import app.ui.base.BaseViewModel;

/**
 * A click asks the view model to send an email.
 */
public final class SubmitClickListener implements View.OnClickListener {
  public final EditProfileFragment fragment;

  @Override
  public final void onClick(View view) {
    EditProfileFragment editProfileFragment = this.fragment;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    BaseViewModel viewModel = editProfileFragment.viewModel;
    if (viewModel != null) {
      viewModel.sendEmail();
      return;
    }
    // Reached only when viewModel is unset. Nothing is sent.
    h.y.c.k_2.m("viewModel");
    throw null;
  }

  public SubmitClickListener(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
