// Stand-in for com.linecorp.linesdk.LineIdToken (LINE SDK): the ID token's claims the app reads
// (OPENID_CONNECT and OC_EMAIL scopes).
package com.linecorp.linesdk;

public class LineIdToken {
    private final String subject;
    private final String email;

    public LineIdToken(String subject, String email) {
        this.subject = subject;
        this.email = email;
    }

    public String getSubject() {
        return subject;
    }

    public String getEmail() {
        return email;
    }
}
