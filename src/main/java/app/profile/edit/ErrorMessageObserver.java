/*
 * Shows each web-service error sent to MyFragment as a dialog built from the message's title and
 * text.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

import app.pray.picker.DialogUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ErrorMessageObserver implements Observer {
  public final MyFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    Fragment myFragment = this.fragment;
    WebServiceErrorMessage webServiceErrorMessage = (WebServiceErrorMessage) obj;
    Intrinsics.checkNotNullParameter(myFragment, "this$0");
    DialogUtils dialogUtils = DialogUtils.INSTANCE;
    // requireActivity throws if the fragment is not attached when the error arrives.
    FragmentActivity activity = myFragment.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // Only the title and message come from the error; every other argument is fixed as an empty
    // string, null or false.
    dialogUtils.showDialog(activity, webServiceErrorMessage.getTitle(), webServiceErrorMessage.getMessage(), "", null, null, null, null, null, false, null, null);
  }

  public ErrorMessageObserver(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
