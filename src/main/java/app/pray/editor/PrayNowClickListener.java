/*
 * Responds to the pray-now button by logging an event named by a string resource and then pushing
 * a new editor screen with no JSON content.
 */
package app.pray.editor;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class PrayNowClickListener implements View.OnClickListener {
    public final PrayFragment fragment;

    public PrayNowClickListener(PrayFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // viewModel is lateinit, so a click before it is assigned throws
        // UninitializedPropertyAccessException and nothing is logged or opened.
        EmptyViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String eventName = fragment.getString(R.string.log_event_on_click_praynow);
        // The event is logged before navigation starts.
        viewModel.logEvent(eventName, null);
        PrayEditorFragment editor = new PrayEditorFragment();
        Bundle bundle = new Bundle();
        // This target code differs from the one OpenPrayObserver and RecordItemObserver use, while
        // the JSON and book arguments match the blank-editor case.
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "sP8sSqdh");
        bundle.putString("ARG_PRAY_CONTENT_JSON_STRING", null);
        bundle.putBoolean("ARG_IS_FROM_PRAY_BOOK", false);
        editor.setArguments(bundle);
        fragment.pushFragment(editor);
    }
}
