/*
 * Signs the user out through the activity's signOut whenever the observed LiveData emits. The
 * value is ignored, so any emission, null included, triggers the sign-out.
 */
package app.home;

import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutObserver implements Observer {
    public final MainActivity activity;

    public LogoutObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.signOut();
    }
}
