/*
 * Opens the first registration step for each RegisterItem posted on the step-one screen. The item
 * is encoded as JSON into the new fragment's arguments, and the fragment is passed to addFragment.
 */
package app.login.mobile.step2;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.RegisterItem;

import androidx.lifecycle.Observer;

import app.login.register.RegisterStep1Fragment;
import app.pray.picker.JsonSettingsLenient;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class RegisterNavigationObserver implements Observer {
    public final MobileStep1Fragment owner;

    public RegisterNavigationObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final RegisterItem registerItem = (RegisterItem)o;
        Intrinsics.checkNotNullParameter(mobileStep1Fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(registerItem, "it");
        Intrinsics.checkNotNullParameter(registerItem, "item");
        // Each emission builds a new fragment, so a repeated item is handed to addFragment again.
        final RegisterStep1Fragment registerStep1Fragment = new RegisterStep1Fragment();
        final Bundle bundle = new Bundle();
        // Serializes the item so the next fragment can restore it from its arguments
        final Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        final String itemJson = json.encodeToString(RegisterItem.Companion.serializer(), registerItem);
        // The receiving side has to read this exact key name to find the JSON text.
        bundle.putString("ARG_REGISTER_ITEM_JSON_STRING", itemJson);
        registerStep1Fragment.setArguments(bundle);
        mobileStep1Fragment.addFragment(registerStep1Fragment);
    }
}
