/*
 * Passes every OkHttp logging interceptor line unchanged to AppLog.instance.logWs, and offers a
 * shared static instance so callers need not build their own.
 */
package app.background;

import app.pray.picker.AppLog;

public final class LogTextConsumer implements okhttp3.logging.HttpLoggingInterceptor.Logger {

    // Companion
    public static final LogTextConsumer instance = new LogTextConsumer();

    @Override
    public final void log(String it) {
        AppLog.instance.logWs(it);
    }

    // Constructor
    public LogTextConsumer() { }
}
