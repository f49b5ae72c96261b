package app.openchat.create;

import kotlin.jvm.functions.Function1;

import androidx.arch.core.util.Function;

/**
 * Lets a Kotlin Function1 be passed where an androidx Function is expected.
 */
public final class FunctionAdapter implements Function {

    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
