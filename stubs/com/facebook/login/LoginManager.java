// Stand-in for com.facebook.login.LoginManager (Facebook SDK). No network: logInWithReadPermissions
// opens the stand-in login screen (FacebookActivity) through the owner's ActivityResultRegistry and
// hands its result to the FacebookCallback registered for the CallbackManager: onSuccess with a
// token for the account in the result intent, onError for an "error" extra, else onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    /**
     * Only the current token is cleared in this stub, while the SDK's logOut also clears the
     * current profile and authentication token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
                                         Collection<String> permissions) {
        // The permissions are only copied into an extra, and the token built in deliver records
        // none of them, unlike the SDK's AccessToken, which carries the granted permissions.
        Intent intent = new Intent((Context) owner, FacebookActivity.class)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = owner.getActivityResultRegistry().register("facebook-login",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    deliver(callbacks.get(callbackManager), result);
                });
        launcher[0].launch(intent);
    }

    private static void deliver(FacebookCallback<LoginResult> callback, ActivityResult result) {
        if (callback == null) {
            return;
        }
        Intent data = result.getData();
        String id = data == null ? null : data.getStringExtra("id");
        if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (result.getResultCode() != Activity.RESULT_OK || id == null || id.isEmpty()) {
            callback.onCancel();
        } else {
            JSONObject account = new JSONObject();
            try {
                account.put("id", id).put("name", data.getStringExtra("name")).put("email", data.getStringExtra("email"));
                String photo = data.getStringExtra("photo");
                if (photo != null) {
                    account.put("picture", new JSONObject().put("data", new JSONObject().put("url", photo)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            AccessToken token = new AccessToken(account);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }
}
