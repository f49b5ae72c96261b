package app.ui.base;

import f.c.a.c.m.d_2;
import f.c.a.c.m.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion listener that ignores the task result and only invokes the callback with Unit.
 */
public final class GoogleSignInCompleteListener implements d_2 {

    // Variables
    public final Function1 callback;

    // Interface events
    @Override
    public final void a(i_2 it) {
        if (callback != null) callback.invoke(Unit.INSTANCE);
    }

    // Constructor
    public GoogleSignInCompleteListener(Function1 callback) {
        this.callback = callback;
    }
}
