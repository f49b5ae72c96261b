package app.login.register;

import com.midero.goodtv.pray.model.view.CommandResultMessage;

/**
 * Ignores every command result. It holds no state, so the one INSTANCE can be shared.
 */
public final class NoOpCommandResultObserver implements e.r.f0 {
    public static final NoOpCommandResultObserver INSTANCE = new NoOpCommandResultObserver();

    @Override
    public final void a(Object obj) {
        CommandResultMessage commandResultMessage = (CommandResultMessage) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
    }
}
