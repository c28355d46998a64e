/*
 * Holds shared composable wrappers around the empty Row and Column bodies. Both are created once,
 * when the class loads, each with its own fixed key, so every caller of the two getters reuses the
 * same instance.
 */
package app.daynight;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    private static Function3 rowLambda = ComposableLambdaKt.composableLambdaInstance(625901259, false, RowLambda.INSTANCE);
    private static Function3 columnLambda = ComposableLambdaKt.composableLambdaInstance(-2081055955, false, ColumnLambda.INSTANCE);

    public final Function3 getColumnLambda() {
        return columnLambda;
    }

    public final Function3 getRowLambda() {
        return rowLambda;
    }
}
