package app.daynight;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import r7.q_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Each lambda is created once when the class loads and is shared by every caller.
     */
    private static q_2 rowLambda = ComposableLambdaKt.composableLambdaInstance(625901259, false, RowLambda.INSTANCE);
    private static q_2 columnLambda = ComposableLambdaKt.composableLambdaInstance(-2081055955, false, ColumnLambda.INSTANCE);

    public final q_2 getColumnLambda() {
        return columnLambda;
    }

    public final q_2 getRowLambda() {
        return rowLambda;
    }
}
