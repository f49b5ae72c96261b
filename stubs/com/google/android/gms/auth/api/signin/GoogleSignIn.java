// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In,
// play-services-auth). GoogleSignInAccount, GoogleSignInOptions and ApiException are the real
// classes of play-services-base/-basement. No network: the account comes from the result intent of
// the sign-in screen (GoogleSignInActivity), given by whoever plays the user.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /**
     * The account in the sign-in screen's result: extras "id", "email", "name", "photo" (a URL).
     * Without an "id" the task fails with ApiException: status 12501 (SIGN_IN_CANCELLED), or
     * 12500 (SIGN_IN_FAILED) with the message of an "error" extra.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null || id.isEmpty()) {
            String error = data == null ? null : data.getStringExtra("error");
            return Tasks.forException(new ApiException(new Status(error == null ? 12501 : 12500, error)));
        }
        String photo = data.getStringExtra("photo");
        // The real account class has no public constructor; zaa is its factory (id, id token, email,
        // display name, given name, family name, photo, expiry in seconds, obfuscated id, scopes).
        lastAccount = GoogleSignInAccount.zaa(id, null, data.getStringExtra("email"), data.getStringExtra("name"),
                null, null, photo == null ? null : Uri.parse(photo), Long.MAX_VALUE / 1000, id, new HashSet<>());
        return Tasks.forResult(lastAccount);
    }
}
