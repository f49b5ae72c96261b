package app.profile.edit;

import android.os.Bundle;

import app.ui.base.BaseFragment;
import e.r.f0;

/**
 * Each emission opens a new EditProfileFragment with both ARG_IS_NEW_COMER and ARG_IS_DELETABLE
 * set to false.
 */
public final class NewFragmentObserver implements f0 {
  public final MyFragment fragment;

  @Override
  public final void a(Object obj) {
    BaseFragment myFragment = this.fragment;
    h.r unit = (h.r) obj;
    int companion = MyFragment.Companion;
    h.y.c.k_2.f(myFragment, "this$0");
    EditProfileFragment editProfileFragment = new EditProfileFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("ARG_IS_NEW_COMER", false);
    bundle.putBoolean("ARG_IS_DELETABLE", false);
    // The arguments must be attached before the fragment is added.
    editProfileFragment.w0(bundle);
    myFragment.addFragment(editProfileFragment);
  }

  public NewFragmentObserver(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
