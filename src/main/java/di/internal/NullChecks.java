/*
 * Throws a NullPointerException with no message for null; otherwise returns the argument
 * unchanged, so the check can be used inline.
 */
package di.internal;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
