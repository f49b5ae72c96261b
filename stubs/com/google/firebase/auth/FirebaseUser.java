// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): the user signed in by phone.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + phoneNumber + ")";
    }
}
