// Stand-in for the LINE login screen (LINE SDK). It shows nothing: whoever plays the user finishes
// it with a result intent carrying the account (see LineLoginApi.getLoginResultFromIntent). A
// screen left without a result gives an empty intent: a cancel.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
    }
}
