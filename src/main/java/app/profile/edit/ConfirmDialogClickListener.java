/*
 * Handles the confirm button of a dialog on MyFragment: it dismisses the dialog and launches the
 * post-logout coroutine in the view model's scope.
 */
package app.profile.edit;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
  public final MyFragment fragment;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    MyFragment myFragment = this.fragment;
    Intrinsics.checkNotNullParameter(myFragment, "this$0");
    // A null dialog skips the dismissal but still goes on to the logout.
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
    MyViewModel viewModel = myFragment.viewModel;
    if (viewModel != null) {
      // Running in viewModelScope ties the call to the view model's lifetime rather than the
      // view's, and it is cancelled when the view model is cleared; false is passed as
      // invokePostLogout's flag.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InvokePostLogoutCoroutineKt.invokePostLogout(viewModel, false, continuation));
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  public ConfirmDialogClickListener(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
