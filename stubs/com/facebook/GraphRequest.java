// Stand-in for com.facebook.GraphRequest (Facebook SDK), the me-request only. No network: it
// answers on the main thread with the requested "fields" (default "id,name") of the token's
// account while that token is the current one (signed in), else with a null object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (token != null && token == AccessToken.getCurrentAccessToken()) {
                me = new JSONObject();
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    Object value = token.account.opt(field.trim());
                    if (value != null) {
                        try {
                            me.put(field.trim(), value);
                        } catch (org.json.JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
