/*
 * A settings object with no fields, created only through Builder.build(), which returns a new
 * instance on each call.
 */
package app.global;

public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static final class Builder {
        public GlobalConfig build() {
            return new GlobalConfig();
        }
    }
}
