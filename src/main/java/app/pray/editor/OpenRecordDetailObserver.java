/*
 * Opens the detail screen for a record id emitted by the list fragment. The id and a fixed target
 * go into the arguments of a new PrayDetailFragment, which the list fragment adds.
 */
package app.pray.editor;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OpenRecordDetailObserver implements Observer {
    public final PrayListFragment fragment;

    public OpenRecordDetailObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String recordId = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null id fails here with a Kotlin null-check exception before any fragment is built.
        Intrinsics.checkNotNullExpressionValue(recordId, "it");
        Intrinsics.checkNotNullParameter("gWEc5rBj", "target");
        Intrinsics.checkNotNullParameter(recordId, "id");
        PrayDetailFragment detailFragment = new PrayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PRAY_CONTENT_TARGET", "gWEc5rBj");
        bundle.putString("ARG_PRAY_CONTENT_TARGET_ID", recordId);
        detailFragment.setArguments(bundle);
        fragment.addFragment(detailFragment);
    }
}
