/*
 * Shared constants: boxed Integers (DEFAULT_MODE and TWO both hold 2, ONE holds 1), an empty
 * String array, a one-element int array holding 0, and a URL list.
 */
package app.config2;

public abstract class AppConstants {
    public static final Integer DEFAULT_MODE = 2;
    public static final String[] EMPTY_STRINGS = new String[0];
    /**
     * Eight URL strings, kept in a fixed array order.
     */
    public static final String[] FALLBACK_URLS = {"https://m.alpha.example:4433", "https://m.beta.example:4432", "https://m.gamma.example:4431", "https://dns.alidns.com/resolve?name=api.alpha.example&type=txt", "https://doh.pub/dns-query?name=api.delta.example&type=txt", "http://203.0.113.10:8081/zz.json", "http://203.0.113.11:8081/zz.json", "https://storage.epsilon.example/zz.json"};
    public static final Integer ONE = 1;
    public static final int[] DEFAULT_INT_ARRAY = {0};
    public static final Integer TWO = 2;
}
