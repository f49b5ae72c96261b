/*
 * Handles the result of a credential sign-in for an OTP check. Success posts a positive CheckOTP
 * result, and failure posts a negative one with a message chosen from the exception. In both cases
 * loading is turned off afterwards.
 */
package app.ui.base;

import app.api.ApiEndpoint;
import app.pray.picker.AppLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import tv.goodtv.rpg.R;

public final class OtpSignInListener implements OnCompleteListener {
    public final BaseViewModel owner;

    public OtpSignInListener(BaseViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The empty string stands for no error message.
            owner.postCommandResult(ApiEndpoint.CheckOTP, true, "");
        } else {
            // The task's exception is rethrown so that one catch handles it. An invalid code gets the
            // step-two error string, and anything else gets its own message.
            try {
                Exception e = task.getException();
                throw e;
            } catch (Exception e) {
                AppLog.instance.logChunked(owner.tag, "signInWithCredential", String.valueOf(e));
                String message;
                if (e instanceof FirebaseAuthInvalidCredentialsException)
                    message = owner.getString2(R.string.mobile_step2_fragment_error2_message);
                else {
                    String localizedMessage = e.getLocalizedMessage();
                    // A failure without a localized message falls back to the fixed text unknown
                    // error.
                    if (localizedMessage == null) localizedMessage = "unknown error";
                    message = localizedMessage;
                }
                owner.postCommandResult(ApiEndpoint.CheckOTP, false, message);
            }
        }
        // Placed outside both branches, so loading ends after success and failure alike.
        owner.setLoading(false);
    }
}
