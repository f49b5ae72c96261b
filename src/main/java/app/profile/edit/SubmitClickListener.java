/*
 * Handles a click by asking the fragment's view model to post the email feedback.
 */
package app.profile.edit;

import android.view.View;

import app.ui.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
  public final EditProfileFragment fragment;

  @Override
  public final void onClick(View view) {
    EditProfileFragment editProfileFragment = this.fragment;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    BaseViewModel viewModel = editProfileFragment.viewModel;
    // The view model must already be set; otherwise the click throws an uninitialized-property
    // exception instead of doing nothing.
    if (viewModel != null) {
      viewModel.postEmailFeedback();
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  public SubmitClickListener(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
