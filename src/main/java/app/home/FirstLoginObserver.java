/*
 * Shows the first-login dialog each time the observed LiveData emits. The emitted value is
 * ignored, and the dialog's click handler is a NewComerDialogClickListener bound to the same
 * MainFragment.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Observer;

import tv.goodtv.rpg.R;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FirstLoginObserver implements Observer {
    public final MainFragment fragment;

    public FirstLoginObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainFragment mainFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // requireActivity throws IllegalStateException when the fragment is not attached, so an
        // emission must arrive while it is attached.
        FragmentActivity activity = mainFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The returned dialog is not kept, and no isShowing check guards this call, unlike
        // ReloginObserver.
        dialogUtils.showDialog(activity, mainFragment.getString(R.string.first_login), "", "", new NewComerDialogClickListener(mainFragment), null, null, null, null, false, null, null);
    }
}
