// Stand-in for com.facebook.GraphResponse (Facebook SDK): passed to callbacks; the app reads none
// of it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
