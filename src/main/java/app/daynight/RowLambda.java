package app.daynight;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import e7.j_2;
import r7.q_2;

final class RowLambda implements q_2 {
    public static final RowLambda INSTANCE = new RowLambda();

    public final void render(RowScope Row, Composer $composer, int $changed) {
        // The body is empty, so the only work is skipping the group when the composer allows it.
        if ((($changed & 81) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        render((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return j_2.a;
    }
}
