/*
 * Handles the Google sign-in activity result. It ends loading, extracts the signed-in account from
 * the intent, and passes it to the activity's googleSignInCallback. Any failure becomes a short
 * toast that replaces the one held in ToastHolder.
 */
package app.ui.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.pray.picker.ToastHolder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import kotlin.jvm.functions.Function1;

import tv.goodtv.rpg.R;

public final class GoogleSignInResultCallback implements ActivityResultCallback<Intent> {

    // Variables
    public final BaseActivity activity;

    // Activity result events
    @Override
    public final void onActivityResult(Intent data) {
        activity.setLoading(false);
        try {
            // getResult rethrows a failed sign-in as ApiException, which sends control to the
            // catch block.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            Function1 callback = activity.googleSignInCallback;
            if (callback != null)
                callback.invoke(account);

        } catch (Exception e) {
            // The exception's string form is appended to the failure text, so the toast shows the
            // error details.
            String message = activity.getString(R.string.third_party_sign_in_failed)
                    + e;
            Toast current = ToastHolder.toast;
            // Cancelling and clearing the previous toast first stops an older message from
            // lingering behind the new one.
            if (current != null) {
                current.cancel();
                ToastHolder.toast = null;
            }
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    // Constructor
    public GoogleSignInResultCallback(BaseActivity activity) {
        this.activity = activity;
    }
}
