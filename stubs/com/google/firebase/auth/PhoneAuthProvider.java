// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth, phone OTP). No network:
// verifyPhoneNumber makes a 6-digit code, keeps it as the SMS the phone received (read it with
// lastSmsCode, as the user reads the SMS) and reports onCodeSent on the main thread; after the
// timeout it reports onCodeAutoRetrievalTimeOut. A malformed number fails with
// FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    // phone number -> last code sent to it (the phone's inbox)
    private static final Map<String, String> inbox = new ConcurrentHashMap<>();
    // verification id -> {phone number, code}
    private static final Map<String, String[]> sent = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks cb = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> cb.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String id = UUID.randomUUID().toString();
        inbox.put(phone, code);
        sent.put(id, new String[]{phone, code});
        main.post(() -> cb.onCodeSent(id, new ForceResendingToken()));
        main.postDelayed(() -> cb.onCodeAutoRetrievalTimeOut(id), options.timeoutMillis);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Stand-in only: the last SMS code the phone with this number (e.g. "+886912345678") received, or null. */
    public static String lastSmsCode(String phoneNumber) {
        return inbox.get(phoneNumber);
    }

    // the phone number the code was sent to, when the code matches the verification id
    static String phoneFor(String verificationId, String code) {
        String[] s = verificationId == null ? null : sent.get(verificationId);
        return s != null && s[1].equals(code) ? s[0] : null;
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
