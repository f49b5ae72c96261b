package app.login.register;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.RegisterItem;

import app.ui.base.BaseFragment;
import app.pray.picker.JsonSettingsLenient;

/**
 * Moves on from step one: each emitted register item opens a new RegisterStep2Fragment.
 */
public final class RegisterItemObserver implements e.r.f0 {
    public final RegisterStep1Fragment fragment;

    public RegisterItemObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void a(Object obj) {
        BaseFragment baseFragment = this.fragment;
        RegisterItem registerItem = (RegisterItem) obj;
        int noValue = RegisterStep1Fragment.NO_VALUE;
        h.y.c.k_2.f(baseFragment, "this$0");
        h.y.c.k_2.e(registerItem, "it");
        h.y.c.k_2.f(registerItem, "item");
        RegisterStep2Fragment registerStep2Fragment = new RegisterStep2Fragment();
        Bundle bundle = new Bundle();
        h.y.c.k_2.f(i.b.q.a.a_4, "<this>");
        i.b.q.a json = h.c0.p.b.y0.n.q1.c.h(null, JsonSettingsLenient.INSTANCE, 1);
        // The item travels as a JSON string under this key. Whatever reads the bundle must use the
        // same key, or step two starts without the item.
        bundle.putString("ARG_REGISTER_ITEM_JSON_STRING",
                json.c(h.c0.p.b.y0.n.q1.c.j1(json.a(), h.y.c.y.g(RegisterItem.class)), registerItem));
        // The bundle is attached before addFragment, so it is already in place when the fragment
        // is added.
        registerStep2Fragment.w0(bundle);
        baseFragment.addFragment(registerStep2Fragment);
    }
}
