package app.openchat.create;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

/**
 * Closes the activity on any dismissal of the dialog, whether the user or code dismissed it.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final CreateOpenChatActivity activity;

    public ActivityDismissListener(CreateOpenChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
