package app.home;

import com.midero.goodtv.pray.ui.main.MainActivity;

import e.r.f0;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Signs out whenever a value arrives. The value itself is not used.
 */
public final class LogoutObserver implements f0 {
    public final MainActivity activity;

    public LogoutObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity mainActivity = this.activity;
        h.r unit = (h.r) obj;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.signOut();
    }
}
