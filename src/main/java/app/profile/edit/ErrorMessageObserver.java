package app.profile.edit;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;
import e.r.f0;

/**
 * Shows the error title and message in a dialog on the host activity. The fourth argument is
 * passed as an empty string.
 */
public final class ErrorMessageObserver implements f0 {
  public final MyFragment fragment;

  @Override
  public final void a(Object obj) {
    Fragment myFragment = this.fragment;
    WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
    int companion = MyFragment.Companion;
    h.y.c.k_2.f(myFragment, "this$0");
    DialogUtils dialogUtils = DialogUtils.INSTANCE;
    e.o.c.x activity = myFragment.s0();
    h.y.c.k_2.e(activity, "requireActivity()");
    DialogUtils.showDialog$default(dialogUtils, activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null, 4080);
  }

  public ErrorMessageObserver(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
