package app.login.mobile.step2;

import android.util.Base64;

import com.midero.goodtv.pray.model.view.LoginItem;
import com.midero.goodtv.pray.model.view.LoginTypeEnum;

import e.r.Observer;

import app.login.PlainLoginCoroutine;
import app.login.ThirdPartyLoginViewModel;
import app.ui.attrs.AppConfig;
import app.ui.base.BaseViewModel;

import h.e0.Charsets;
import h.y.c.Intrinsics;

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
        final int state_NONE = MobileStep2Fragment.STATE_NONE;
        Intrinsics.f(mobileStep2Fragment, "this$0");
        final ThirdPartyLoginViewModel sharedViewModel = mobileStep2Fragment.sharedViewModel;
        if (sharedViewModel != null) {
            Intrinsics.e(loginItem, "it");
            Intrinsics.f(loginItem, "item");
            final String account = loginItem.getAccount();
            final LoginTypeEnum type = loginItem.getType();
            final String aesKey = AppConfig.aesKey;
            final String aesIV = AppConfig.aesIv;
            Intrinsics.f(account, "<this>");
            Intrinsics.f(aesKey, "aesKey");
            Intrinsics.f(aesIV, "aesIV");
            // The account is sent AES/CBC encrypted and Base64 encoded
            byte[] array;
            try {
                final SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(Charsets.b), "AES");
                final IvParameterSpec iv = new IvParameterSpec(aesIV.getBytes(Charsets.b));
                final Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
                instance.init(1, key, iv);
                array = instance.doFinal(account.getBytes(Charsets.b));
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
                Intrinsics.e(encodeToString, "encodeToString(ciphertext, Base64.NO_WRAP)");
            }
            String s = encodeToString;
            if (!(encodeToString.length() > 0)) {
                s = null;
            }
            if (s == null) {
                return;
            }
            BaseViewModel.runOnActivity$default(sharedViewModel, null, 1, null);
            h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(sharedViewModel), null, null, new PlainLoginCoroutine(sharedViewModel, account, s, type, null), 3, null);
            return;
        }
        Intrinsics.m("loginViewModel");
        throw null;
    }
}
