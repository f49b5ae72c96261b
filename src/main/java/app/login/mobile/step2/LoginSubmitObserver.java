/*
 * Submits a phone login when the step-two screen posts a LoginItem. The account is encrypted with
 * the configured key and IV, and the Base64 result goes to the shared login view model as the
 * password, together with the plain account and the login type. If encryption fails, nothing is
 * sent and no loading is shown.
 */
package app.login.mobile.step2;

import android.util.Base64;

import com.midero.goodtv.pray.model.view.LoginItem;
import com.midero.goodtv.pray.model.view.LoginTypeEnum;

import androidx.lifecycle.Observer;

import app.login.ThirdPartyLoginViewModel;
import app.ui.attrs.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LoginSubmitObserver implements Observer {
    public final MobileStep2Fragment owner;

    public LoginSubmitObserver(final MobileStep2Fragment mobileStep2Fragment) {
        this.owner = mobileStep2Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep2Fragment mobileStep2Fragment = this.owner;
        final LoginItem loginItem = (LoginItem)o;
        Intrinsics.checkNotNullParameter(mobileStep2Fragment, "this$0");
        final ThirdPartyLoginViewModel sharedViewModel = mobileStep2Fragment.sharedViewModel;
        if (sharedViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(loginItem, "it");
            Intrinsics.checkNotNullParameter(loginItem, "item");
            final String account = loginItem.getAccount();
            final LoginTypeEnum type = loginItem.getType();
            final String aesKey = AppConfig.aesKey;
            final String aesIV = AppConfig.aesIv;
            Intrinsics.checkNotNullParameter(account, "<this>");
            Intrinsics.checkNotNullParameter(aesKey, "aesKey");
            Intrinsics.checkNotNullParameter(aesIV, "aesIV");
            // The account is sent AES/CBC encrypted and Base64 encoded
            byte[] ciphertext;
            try {
                // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's must be 16,
                // otherwise init throws and the catch below leaves ciphertext null.
                final SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
                final IvParameterSpec iv = new IvParameterSpec(aesIV.getBytes(StandardCharsets.UTF_8));
                final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                ciphertext = cipher.doFinal(account.getBytes(StandardCharsets.UTF_8));
            }
            catch (final Exception ex) {
                ex.printStackTrace();
                ciphertext = null;
            }
            String encoded;
            // Padding makes any successful ciphertext at least one 16-byte block, so the encoded
            // text is empty only when encryption threw.
            if (ciphertext == null) {
                encoded = "";
            }
            else {
                encoded = Base64.encodeToString(ciphertext, Base64.NO_WRAP);
                Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(ciphertext, Base64.NO_WRAP)");
            }
            String password = encoded;
            // An empty result becomes null, so the single check below covers the failure case.
            if (!(encoded.length() > 0)) {
                password = null;
            }
            if (password == null) {
                return;
            }
            // Loading is shown only once a password exists. Then the plain account, the encrypted
            // account and the type go to loginByPhone in that order.
            sharedViewModel.showLoading(null);
            sharedViewModel.loginByPhone(account, password, type);
            return;
        }
        // An unassigned sharedViewModel throws here, with a message that names loginViewModel.
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        throw null;
    }
}
