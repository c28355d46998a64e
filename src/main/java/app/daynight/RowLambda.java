/*
 * Row counterpart of the empty Column body: it emits no content. render only calls skipToGroupEnd
 * when the changed-mask test holds and the composer reports it is skipping.
 */
package app.daynight;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class RowLambda implements Function3 {
    public static final RowLambda INSTANCE = new RowLambda();

    public final void render(RowScope Row, Composer $composer, int $changed) {
        if ((($changed & 81) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is read through Number, so any boxed numeric type is accepted.
        render((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
