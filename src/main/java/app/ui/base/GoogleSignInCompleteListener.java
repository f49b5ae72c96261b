/*
 * Adapts a Play services task completion to an optional Kotlin callback, calling it with Unit
 * whether the task succeeded or failed.
 */
package app.ui.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoogleSignInCompleteListener implements OnCompleteListener {

    // Variables
    public final Function1 callback;

    // Interface events
    @Override
    public final void onComplete(Task it) {
        if (callback != null) callback.invoke(Unit.INSTANCE);
    }

    // Constructor
    public GoogleSignInCompleteListener(Function1 callback) {
        this.callback = callback;
    }
}
