// Stand-in for com.linecorp.linesdk.LineIdToken (LINE SDK): the ID token's claims the app reads
// (OPENID_CONNECT and OC_EMAIL scopes).
package com.linecorp.linesdk;

public class LineIdToken {
    private final String userId;
    private final String email;

    public LineIdToken(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }
}
