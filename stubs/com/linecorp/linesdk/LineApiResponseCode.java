// Stand-in for com.linecorp.linesdk.LineApiResponseCode (LINE SDK): how a login ended.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, INTERNAL_ERROR
}
