package app.login.register;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.RegisterItem;

import app.ui.base.BaseFragment;
import app.pray.picker.JsonSettingsLenient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens RegisterStep3Fragment with the emitted RegisterItem stored under
 * ARG_REGISTER_ITEM_JSON_STRING.
 */
public final class RegisterItemLaunchObserver implements e.r.f0 {
    public final RegisterStep2Fragment fragment;

    public RegisterItemLaunchObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void a(Object obj) {
        BaseFragment step2Fragment = this.fragment;
        RegisterItem registerItem = (RegisterItem) obj;
        int defaultArg = RegisterStep2Fragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        // A null item throws here, so no fragment is opened.
        Intrinsics.checkNotNullExpressionValue(registerItem, "it");
        Intrinsics.checkNotNullParameter(registerItem, "item");
        // the next step receives the register item serialized as JSON
        RegisterStep3Fragment nextFragment = new RegisterStep3Fragment();
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(i.b.q.a.a_4, "<this>");
        i.b.q.a json = h.c0.p.b.y0.n.q1.c.h(null, JsonSettingsLenient.INSTANCE, 1);
        bundle.putString("ARG_REGISTER_ITEM_JSON_STRING",
                json.c(h.c0.p.b.y0.n.q1.c.j1(json.a(), h.y.c.y.g(RegisterItem.class)), registerItem));
        // Arguments are attached before openFragment, so they are in place before the fragment is
        // shown.
        nextFragment.setArguments(bundle);
        step2Fragment.openFragment(nextFragment);
    }
}
