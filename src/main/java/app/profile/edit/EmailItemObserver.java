package app.profile.edit;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.EmailItem;

import app.ui.base.BaseActivity;
import e.r.f0;

/**
 * Opens the email through the host activity, which is cast to BaseActivity. Any other host type
 * throws ClassCastException.
 */
public final class EmailItemObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    Fragment editProfileFragment = this.fragment;
    EmailItem emailItem = (EmailItem) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    h.y.c.k_2.e(emailItem, "it");
    h.y.c.k_2.f(emailItem, "item");
    ((BaseActivity) editProfileFragment.s0()).openEmail(emailItem);
  }

  public EmailItemObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
