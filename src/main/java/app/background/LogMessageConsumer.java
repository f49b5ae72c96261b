/*
 * Routes each line that the OkHttp logging interceptor emits to AppLog's logWs, and exposes one
 * shared instance for wiring into the interceptor.
 */
package app.background;

import app.pray.picker.AppLog;

public final class LogMessageConsumer implements okhttp3.logging.HttpLoggingInterceptor.Logger {

    // Companion
    public static final LogMessageConsumer instance = new LogMessageConsumer();

    // Interface events
    @Override
    public final void log(String it) {
        AppLog.instance.logWs(it);
    }

    // Constructor
    public LogMessageConsumer() { }
}
