/*
 * Opens the editor for a record. Each emitted record item is serialized to JSON with the lenient
 * settings. The JSON goes into a new PrayEditorFragment's arguments together with a fixed target
 * string and a flag, and that fragment is pushed over the detail screen.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.pray.picker.JsonSettingsLenient;

import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class OpenRecordContentObserver implements Observer {
    public final PrayDetailFragment fragment;

    public OpenRecordContentObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PrayRecordItem item = (PrayRecordItem) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(Json.Default, "<this>");
        Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        // The record serializer must match the item type; the editor receives the result under the
        // same JSON key that OpenBookContentObserver uses.
        String jsonString = json.encodeToString(PrayRecordItem.Companion.serializer(), item);
        Intrinsics.checkNotNullParameter("Nvrv9u7A", "target");
        PrayEditorFragment editorFragment = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "Nvrv9u7A");
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", jsonString);
        // The flag is true here, while OpenBookContentObserver passes false; the editor tells the
        // two cases apart by it and by the target string.
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", true);
        editorFragment.setArguments(bundle);
        fragment.pushFragment(editorFragment);
    }
}
