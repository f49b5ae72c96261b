package app.login.register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

/**
 * Ignores every command result. It holds no state, so the one INSTANCE can be shared.
 */
public final class NoOpCommandResultObserver implements Observer {
    public static final NoOpCommandResultObserver INSTANCE = new NoOpCommandResultObserver();

    @Override
    public final void onChanged(Object obj) {
        CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
    }
}
