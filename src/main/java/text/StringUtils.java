/*
 * String helper: isEmpty is true for null or zero-length text.
 */
package text;

public abstract class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
