/*
 * Moves registration from step two to step three whenever a RegisterItem is emitted. It builds a
 * RegisterStep3Fragment and stores the item, encoded as a JSON string, under the
 * ARG_REGISTER_ITEM_JSON_STRING argument key. It then pushes the fragment through the step-two
 * fragment's addFragment. Step three can only recover the item by reading that key and decoding it
 * with the RegisterItem serializer.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import android.os.Bundle;

import com.midero.goodtv.pray.model.view.RegisterItem;

import app.ui.base.BaseFragment;
import app.pray.picker.JsonSettingsLenient;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterItemLaunchObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public RegisterItemLaunchObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment step2Fragment = this.fragment;
        RegisterItem registerItem = (RegisterItem) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(registerItem, "it");
        // A null item throws here, before any fragment or bundle is created.
        Intrinsics.checkNotNullParameter(registerItem, "item");
        // the next step receives the register item serialized as JSON
        RegisterStep3Fragment nextFragment = new RegisterStep3Fragment();
        Bundle bundle = new Bundle();
        // A new Json instance is built on every emission. It starts from Json.Default's settings
        // and then applies the builder changes in JsonSettingsLenient.
        Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        bundle.putString("ARG_REGISTER_ITEM_JSON_STRING",
                json.encodeToString(RegisterItem.Companion.serializer(), registerItem));
        // Arguments are attached before addFragment, so they are in place before the fragment is
        // shown.
        nextFragment.setArguments(bundle);
        step2Fragment.addFragment(nextFragment);
    }
}
