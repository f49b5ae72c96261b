/*
 * On each change of the observed value, adds a new EditProfileFragment on top of MyFragment; the
 * emitted value itself is ignored.
 */
package app.profile.edit;

import android.os.Bundle;

import app.ui.base.BaseFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NewFragmentObserver implements Observer {
  public final MyFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    BaseFragment myFragment = this.fragment;
    Intrinsics.checkNotNullParameter(myFragment, "this$0");
    EditProfileFragment editProfileFragment = new EditProfileFragment();
    Bundle bundle = new Bundle();
    // Both flags are passed explicitly as false rather than left absent from the bundle.
    bundle.putBoolean("ARG_IS_NEW_COMER", false);
    bundle.putBoolean("ARG_IS_DELETABLE", false);
    editProfileFragment.setArguments(bundle);
    myFragment.addFragment(editProfileFragment);
  }

  public NewFragmentObserver(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
