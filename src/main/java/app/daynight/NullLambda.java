/*
 * Shared single-argument function that ignores its argument and always returns null.
 */
package app.daynight;

import kotlin.jvm.functions.Function1;

public final class NullLambda implements Function1 {

    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Void invoke(Object p1) {
        return null;
    }
}
