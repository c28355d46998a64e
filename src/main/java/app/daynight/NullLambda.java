package app.daynight;

import r7.l_2;

public final class NullLambda implements l_2 {

    public static final NullLambda INSTANCE = new NullLambda();

    /**
     * Ignores its argument and always returns null, whatever is passed.
     */
    @Override
    public final Void invoke(Object p1) {
        return null;
    }
}
