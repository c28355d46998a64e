/*
 * Static helpers that pass an OkHttp interceptor Chain and one of four private key objects to
 * coil3.d_2.b, then cast the result to the type each caller expects.
 */
package gif;

import androidx.annotation.Nullable;

import action.ClickAction;
import okhttp3.Interceptor.Chain;

public abstract class RequestKeys {

    /**
     * Only this key is built with -1; the other three are built with null.
     */
    private static final coil3.c.c_2  indexKey   = new coil3.c.c_2(-1);

    private static final coil3.c.c_2  opacityKey = new coil3.c.c_2(null);

    private static final coil3.c.c_2  sourceKey = new coil3.c.c_2(null);

    private static final coil3.c.c_2  decoderKey = new coil3.c.c_2(null);

    // 读取 opacityKey 对应的值，但始终返回 null
    public static final @Nullable
    PixelOpacityProvider getOpacityProvider(Chain chain) {
        androidx.compose.foundation.gestures.a_2.a(coil3.d_2.b(chain, opacityKey));
        return null;
    }

    public static final @Nullable ClickAction getDecoder(Chain chain) {
        return (ClickAction) coil3.d_2.b(chain, decoderKey);
    }

    public static final ClickAction getSource(Chain chain) {
        return (ClickAction) coil3.d_2.b(chain, sourceKey);
    }

    public static final int getIndex(Chain chain) {
        // The value must be a non-null Number, or the cast or the intValue call throws.
        return ((Number) coil3.d_2.b(chain, indexKey)).intValue();
    }

}
