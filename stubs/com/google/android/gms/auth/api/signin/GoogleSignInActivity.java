// Stand-in for the Google sign-in screen (play-services-auth). It shows nothing: whoever plays the
// user finishes it with a result intent carrying the account as extras "id", "email", "name",
// "photo" (or "error", or no "id" for a cancel); see GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignInActivity extends Activity {
}
