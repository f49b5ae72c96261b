package app.login.mobile.step2;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.LoginItem;

import e.r.Observer;

import app.pray.picker.JsonSettingsLenient;

import h.y.c.Intrinsics;
import h.y.c.Reflection;

import i.b.q.Json;

public final class LoginNavigationObserver implements Observer {
    public final MobileStep1Fragment owner;

    public LoginNavigationObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final LoginItem loginItem = (LoginItem)o;
        final int defaultId = MobileStep1Fragment.defaultId;
        Intrinsics.f(mobileStep1Fragment, "this$0");
        Intrinsics.e(loginItem, "it");
        Intrinsics.f(loginItem, "item");
        final MobileStep2Fragment mobileStep2Fragment = new MobileStep2Fragment();
        final Bundle bundle = new Bundle();
        Intrinsics.f(Json.a_4, "<this>");
        // Serializes the item so the next fragment can restore it from its arguments
        final Json json = h.c0.p.b.y0.n.q1.c.h(null, JsonSettingsLenient.INSTANCE, 1);
        final String itemJson = json.c(h.c0.p.b.y0.n.q1.c.j1(json.a(), Reflection.g(LoginItem.class)), loginItem);
        bundle.putString("ARG_LOGIN_ITEM_JSON_STRING", itemJson);
        mobileStep2Fragment.w0(bundle);
        mobileStep1Fragment.addFragment(mobileStep2Fragment);
    }
}
