/*
 * Opens the editor prefilled with a record. The emitted PrayRecordItem is encoded to a JSON string
 * and handed to a new editor fragment through its arguments.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.pray.picker.JsonSettingsLenient;

import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class RecordItemObserver implements Observer {
    public final PrayDetailFragment fragment;

    public RecordItemObserver(PrayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PrayRecordItem item = (PrayRecordItem) obj;
        // A Json instance is built from the defaults plus the lenient settings block, anew on
        // every emission.
        Json json = JsonKt.Json(Json.Default, JsonSettingsLenient.INSTANCE);
        String jsonString = json.encodeToString(PrayRecordItem.Companion.serializer(), item);
        PrayEditorFragment editor = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "Nvrv9u7A");
        // This is the same target code OpenPrayObserver uses, but here the JSON argument carries
        // the record instead of null.
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", jsonString);
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", false);
        editor.setArguments(bundle);
        fragment.pushFragment(editor);
    }
}
