/*
 * Turns each observed EmailItem into a compose-email request on the hosting activity.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.EmailItem;

import app.ui.base.BaseActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailItemObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    Fragment editProfileFragment = this.fragment;
    EmailItem emailItem = (EmailItem) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    Intrinsics.checkNotNullExpressionValue(emailItem, "it");
    // requireActivity throws if the fragment is detached, and the cast assumes the host activity
    // extends BaseActivity.
    Intrinsics.checkNotNullParameter(emailItem, "item");
    ((BaseActivity) editProfileFragment.requireActivity()).composeEmail(emailItem);
  }

  public EmailItemObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
