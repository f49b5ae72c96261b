/*
 * Bridges a click to the step-two fragment's view model. The listener keeps only the fragment and
 * reads its viewModel field when the click happens, so a view model assigned after the listener
 * was built is still the one used.
 */
package app.login.register;

import android.view.View;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click, calls postEmailFeedback on the fragment's viewModel.
 */
public final class EmailFeedbackClickListener implements View.OnClickListener {
    public final RegisterStep2Fragment fragment;

    public EmailFeedbackClickListener(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        // The clicked view itself is never read.
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        BaseViewModel viewModel = step2Fragment.viewModel;
        // A null viewModel throws UninitializedPropertyAccessException, and nothing is sent.
        if (viewModel != null) {
            viewModel.postEmailFeedback();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
