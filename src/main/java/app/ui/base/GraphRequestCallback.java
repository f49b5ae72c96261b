package app.ui.base;

import com.facebook.GraphRequest;

/**
 * Graph request callback bound to the activity that issued it.
 */
public final class GraphRequestCallback implements GraphRequest.d_2 {

    // Variables
    public final BaseActivity fragment;

    // Constructor
    public GraphRequestCallback(BaseActivity fragment) {
        this.fragment = fragment;
    }
}
