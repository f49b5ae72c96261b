/*
 * Turns each LoginItem from the step-one screen into a new step-two fragment. The item is passed
 * as a JSON string argument, and the fragment is handed to addFragment.
 */
package app.login.mobile.step2;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.LoginItem;

import androidx.lifecycle.Observer;

import app.pray.picker.JsonSettingsLenient;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class LoginNavigationObserver implements Observer {
    public final MobileStep1Fragment owner;

    public LoginNavigationObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final LoginItem loginItem = (LoginItem)o;
        Intrinsics.checkNotNullParameter(mobileStep1Fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(loginItem, "it");
        Intrinsics.checkNotNullParameter(loginItem, "item");
        // A fresh fragment is built for every emission, so posting the same item twice hands two
        // fragments to addFragment.
        final MobileStep2Fragment mobileStep2Fragment = new MobileStep2Fragment();
        final Bundle bundle = new Bundle();
        // Serializes the item so the next fragment can restore it from its arguments
        final Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        final String itemJson = json.encodeToString(LoginItem.Companion.serializer(), loginItem);
        // The JSON text is stored under this key name, and whatever reads the arguments has to use
        // the same name.
        bundle.putString("ARG_LOGIN_ITEM_JSON_STRING", itemJson);
        mobileStep2Fragment.setArguments(bundle);
        mobileStep1Fragment.addFragment(mobileStep2Fragment);
    }
}
