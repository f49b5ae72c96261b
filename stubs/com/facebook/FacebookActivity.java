// Stand-in for com.facebook.FacebookActivity, the Facebook login screen. It shows nothing: whoever
// plays the user finishes it with RESULT_OK and a result intent carrying the account as extras
// "id", "name", "email", "photo" (a URL); an "error" extra is a failed login; anything else (no
// "id", RESULT_CANCELED) a cancel. See LoginManager.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
