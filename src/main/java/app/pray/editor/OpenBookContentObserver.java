/*
 * Opens the editor for a book. Each emitted book item is serialized to JSON with the lenient
 * settings. The JSON goes into a new PrayEditorFragment's arguments together with a fixed target
 * string and a flag, and that fragment is pushed over the detail screen.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.pray.picker.JsonSettingsLenient;

import com.midero.goodtv.pray.model.view.PrayBookItem;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class OpenBookContentObserver implements Observer {
    public final PrayDetailFragment fragment;

    public OpenBookContentObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PrayBookItem item = (PrayBookItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(Json.Default, "<this>");
        // A Json instance is built from Json.Default with JsonSettingsLenient applied, once for
        // each emission.
        Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        // The book serializer must match the item type; the editor receives this string under the
        // JSON key.
        String jsonString = json.encodeToString(PrayBookItem.Companion.serializer(), item);
        Intrinsics.checkNotNullParameter("sP8sSqdh", "target");
        PrayEditorFragment editorFragment = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "sP8sSqdh");
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", jsonString);
        // The flag is false here, while OpenRecordContentObserver sets it to true.
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", false);
        editorFragment.setArguments(bundle);
        fragment.pushFragment(editorFragment);
    }
}
