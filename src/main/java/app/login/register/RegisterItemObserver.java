/*
 * Moves registration from step one to step two. Each RegisterItem it receives is serialized to
 * JSON and stored in the arguments of a new RegisterStep2Fragment, which the current fragment then
 * adds. The item reaches step two only as this string.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.RegisterItem;

import app.ui.base.BaseFragment;
import app.pray.picker.JsonSettingsLenient;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class RegisterItemObserver implements Observer {
    public final RegisterStep1Fragment fragment;

    public RegisterItemObserver(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        RegisterItem registerItem = (RegisterItem) obj;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // Both checks throw on a null item before any fragment is created.
        Intrinsics.checkNotNullExpressionValue(registerItem, "it");
        Intrinsics.checkNotNullParameter(registerItem, "item");
        RegisterStep2Fragment registerStep2Fragment = new RegisterStep2Fragment();
        Bundle bundle = new Bundle();
        // A new Json instance is built for each item, starting from Json.Default with
        // JsonSettingsLenient applied.
        Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        // The key string must match the one the step-two fragment reads its arguments from.
        bundle.putString("ARG_REGISTER_ITEM_JSON_STRING",
                json.encodeToString(RegisterItem.Companion.serializer(), registerItem));
        registerStep2Fragment.setArguments(bundle);
        // Each item adds one fragment, so two items mean two step-two fragments.
        baseFragment.addFragment(registerStep2Fragment);
    }
}
