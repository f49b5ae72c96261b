package app.ui.base;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Graph request callback bound to the activity that issued it: ends loading and hands the profile
 * object, if any, to facebookGraphCallback.
 */
public final class GraphRequestCallback implements GraphRequest.GraphJSONObjectCallback {

    // Variables
    public final BaseActivity activity;

    @Override
    public final void onCompleted(JSONObject json, GraphResponse response) {
        activity.setLoading(false);
        Function1 callback = activity.facebookGraphCallback;
        if (json != null && callback != null)
            callback.invoke(json);
    }

    // Constructor
    public GraphRequestCallback(BaseActivity activity) {
        this.activity = activity;
    }
}
