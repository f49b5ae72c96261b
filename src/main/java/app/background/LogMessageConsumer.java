package app.background;

import app.pray.picker.AppLog;

/**
 * Forwards each received string unchanged to AppLog's logWs. The shared instance holds no state.
 */
public final class LogMessageConsumer implements j.q0.a.b {

    // Companion
    public static final LogMessageConsumer instance = new LogMessageConsumer();

    // Interface events
    @Override
    public final void a(String it) {
        AppLog.instance.logWs(it);
    }

    // Constructor
    public LogMessageConsumer() { }
}
