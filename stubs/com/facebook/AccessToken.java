// Stand-in for com.facebook.AccessToken (Facebook SDK). No network: a token stands for the account
// the login screen's result gave, which is what a Graph me-request with this token answers.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    final JSONObject account;

    /** Stand-in: a token for this account ({id, name, email, picture:{data:{url}}}). */
    public AccessToken(JSONObject account) {
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
