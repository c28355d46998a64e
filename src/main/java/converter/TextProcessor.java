/*
 * Converts Simplified Chinese text to Traditional through one shared ICU "Hans-Hant"
 * Transliterator, held by a singleton that getInstance creates lazily with double-checked locking.
 */
package converter;

import android.icu.text.Transliterator;

/**
 * 简体转繁体
 */
public class TextProcessor {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built object.
     */
    private static volatile TextProcessor instance;

    private final Transliterator transliterator = Transliterator.getInstance("Hans-Hant");

    public static TextProcessor getInstance() {
        if (instance == null) {
            synchronized (TextProcessor.class) {
                if (instance == null) {
                    instance = new TextProcessor();
                }
            }
        }
        return instance;
    }

    public String convert(String text) {
        return transliterator.transliterate(text);
    }
}
