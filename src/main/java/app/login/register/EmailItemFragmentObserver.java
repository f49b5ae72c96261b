/*
 * Forwards each EmailItem emitted on the register step-two screen to the hosting activity's
 * composeEmail. This is the same action EmailItemObserver takes for MainActivity, but the activity
 * is reached through the fragment.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.pray.model.view.EmailItem;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmailItemFragmentObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public EmailItemFragmentObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment step2Fragment = this.fragment;
        EmailItem emailItem = (EmailItem) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(emailItem, "it");
        // A null item throws here. After that, requireActivity throws if the fragment is detached,
        // and the cast fails if the host is not a BaseActivity.
        Intrinsics.checkNotNullParameter(emailItem, "item");
        ((BaseActivity) step2Fragment.requireActivity()).composeEmail(emailItem);
    }
}
