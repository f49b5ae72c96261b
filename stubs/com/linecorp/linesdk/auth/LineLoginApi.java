// Stand-in for com.linecorp.linesdk.auth.LineLoginApi (LINE SDK). No network: the login intent
// opens the stand-in screen (LineLoginActivity), and the result is read from that screen's result
// intent: extras "id", "name", "email", "photo" (a URL) for a login, "error" for a failure, neither
// for a cancel. The login intent names the channel id and the scopes asked ("channel_id", "scopes").
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.scopes) {
            scopes.add(scope.toString());
        }
        return new Intent(context, LineLoginActivity.class)
                .putExtra("channel_id", channelId)
                .putStringArrayListExtra("scopes", scopes);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return error(LineApiResponseCode.INTERNAL_ERROR, "Callback intent is null");
        }
        String id = intent.getStringExtra("id");
        if (intent.hasExtra("error")) {
            return error(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, intent.getStringExtra("error"));
        }
        if (id == null || id.isEmpty()) {
            return error(LineApiResponseCode.CANCEL, "cancelled");
        }
        String photo = intent.getStringExtra("photo");
        LineProfile profile = new LineProfile(id, intent.getStringExtra("name"), photo == null ? null : Uri.parse(photo));
        return new LineLoginResult(LineApiResponseCode.SUCCESS, profile,
                new LineIdToken(id, intent.getStringExtra("email")), null);
    }

    private static LineLoginResult error(LineApiResponseCode code, String message) {
        return new LineLoginResult(code, null, null, new LineApiError(message));
    }
}
