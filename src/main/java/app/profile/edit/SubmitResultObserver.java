/*
 * Passes each observed Pair unchanged to the fragment's applyButtonVisibility, so that method
 * alone decides what the pair means.
 */
package app.profile.edit;

import app.ui.base.BaseFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class SubmitResultObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    BaseFragment editProfileFragment = this.fragment;
    Pair result = (Pair) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    // A null Pair throws here, before applyButtonVisibility is reached.
    Intrinsics.checkNotNullExpressionValue(result, "it");
    editProfileFragment.applyButtonVisibility(result);
  }

  public SubmitResultObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
