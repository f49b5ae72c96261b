/*
 * Ignores every value it receives. INSTANCE lets callers share one object.
 */
package app.login.register;

import androidx.lifecycle.Observer;

public final class NoOpCommandResultObserver implements Observer {
    public static final NoOpCommandResultObserver INSTANCE = new NoOpCommandResultObserver();

    @Override
    public final void onChanged(Object obj) {
    }
}
