package app.home;

import androidx.fragment.app.FragmentActivity;

import e.r.f0;

import tv.goodtv.rpg.R;

import app.pray.picker.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the first-login dialog each time a value arrives. Confirming runs
 * NewComerDialogClickListener.
 */
public final class FirstLoginObserver implements f0 {
    public final HomeFragment fragment;

    public FirstLoginObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        HomeFragment homeFragment = this.fragment;
        h.r unit = (h.r) obj;
        int i = HomeFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // requireActivity throws if the fragment is detached.
        FragmentActivity activity = homeFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The returned dialog is not stored, so there is no check against a dialog already
        // showing.
        DialogUtils.showDialog$default(dialogUtils, activity, homeFragment.getString(R.string.first_login), "", "", new NewComerDialogClickListener(homeFragment), null, null, null, null, false, null, null, 4064);
    }
}
