/*
 * Handles a tap on the testimony contact control. It reads the contact-testimony email entry from
 * the view model's reference data. If that entry exists, it posts an email request with the
 * testimony chooser title, recipient and subject. Every tap is then logged as an event, whether or
 * not an email was posted.
 */
package app.home;

import android.view.View;

import com.midero.goodtv.pray.model.dto.RefDataDTO;
import com.midero.goodtv.pray.ui.main.MainActivity;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class TestimonyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TestimonyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BaseViewModel mainViewModel = mainActivity.viewModel;
        // An unset viewModel throws here, so neither the email nor the log event happens.
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A null reference data object, or a null contact entry, skips the email but still reaches
        // the log call below.
        RefDataDTO refData = mainViewModel.getRefData();
        if (refData != null) {
            RefDataDTO.Email contactTestimony = refData.getContactTestimony();
            if (contactTestimony != null) {
                mainViewModel.postEmail(mainActivity.getString(R.string.compose_email_chooser_testimony),
                        contactTestimony.getTo(), contactTestimony.getSubject());
            }
        }
        // The log runs after the email branch, so it also counts taps that posted nothing.
        mainViewModel.logEvent(mainActivity.getString(R.string.log_event_on_click_testimony), null);
    }
}
