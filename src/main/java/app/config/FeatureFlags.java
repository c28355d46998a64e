/*
 * Two global mutable boolean switches, both off by default.
 */
package app.config;

public abstract class FeatureFlags {

    public static boolean traceEnabled = false;

    public static boolean featureEnabled = false;
}
