package app.profile.edit;

import android.content.DialogInterface;

/**
 * Dismisses the dialog first; a null dialog is tolerated. Then launches the logout coroutine on
 * the view model.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
  public final MyFragment fragment;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    MyFragment myFragment = this.fragment;
    int companion = MyFragment.Companion;
    h.y.c.k_2.f(myFragment, "this$0");
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
    MyViewModel viewModel = myFragment.viewModel;
    if (viewModel != null) {
      h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null, new InvokePostLogoutCoroutine(viewModel, false, null), 3, null);
      return;
    }
    // Reached only when viewModel is unset. The dialog has already been dismissed.
    h.y.c.k_2.m("viewModel");
    throw null;
  }

  public ConfirmDialogClickListener(MyFragment myFragment) {
    this.fragment = myFragment;
  }
}
