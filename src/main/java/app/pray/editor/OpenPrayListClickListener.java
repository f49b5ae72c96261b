/*
 * Click handler on the main pray screen. It logs the pray-book click event through the fragment's
 * view model, then pushes a PrayListFragment whose arguments carry a fixed list target.
 */
package app.pray.editor;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class OpenPrayListClickListener implements View.OnClickListener {

    public final PrayFragment fragment;

    public OpenPrayListClickListener(PrayFragment prayFragment) {
        this.fragment = prayFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The view model must be set before any click; otherwise this throws, and nothing is
        // logged or opened.
        EmptyViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String eventName = fragment.getString(R.string.log_event_on_click_praybook);
        Intrinsics.checkNotNullExpressionValue(eventName, "getString(R.string.log_event_on_click_praybook)");
        // The event is logged before the list screen is created, and no extra parameters are
        // passed.
        viewModel.logEvent(eventName, null);
        Intrinsics.checkNotNullParameter("uWWY8VVp", "target");
        PrayListFragment listFragment = new PrayListFragment();
        Bundle bundle = new Bundle();
        // The list screen is given only this target key, with no item or JSON.
        bundle.putString("ARG_PRAY_LIST_TARGET", "uWWY8VVp");
        listFragment.setArguments(bundle);
        fragment.pushFragment(listFragment);
    }
}
