/*
 * Decodes text with Android's Base64 DEFAULT flags. Null input gives null, and malformed input
 * throws IllegalArgumentException.
 */
package codec;

import android.util.Base64;

/**
 * Base64 文本解码。
 */
public final class Base64Decoder {

    private Base64Decoder() {
    }

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }
}
