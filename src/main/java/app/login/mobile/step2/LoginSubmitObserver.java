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
            byte[] array;
            try {
                final SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
                final IvParameterSpec iv = new IvParameterSpec(aesIV.getBytes(StandardCharsets.UTF_8));
                final Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
                instance.init(1, key, iv);
                array = instance.doFinal(account.getBytes(StandardCharsets.UTF_8));
            }
            catch (final Exception ex) {
                ex.printStackTrace();
                array = null;
            }
            String encodeToString;
            if (array == null) {
                encodeToString = "";
            }
            else {
                encodeToString = Base64.encodeToString(array, 2);
                Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(ciphertext, Base64.NO_WRAP)");
            }
            String s = encodeToString;
            if (!(encodeToString.length() > 0)) {
                s = null;
            }
            if (s == null) {
                return;
            }
            sharedViewModel.runOnActivity(null);
            sharedViewModel.loginByPhone(account, s, type);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        throw null;
    }
}
