/*
 * Guard that throws IllegalStateException while ViewTarget.context is still null.
 */
package app.util;

/**
 * Checked before the telephony service is read: the context must be set.
 */
public final class PhoneAccess {

    public static void check() {
        if (ViewTarget.context == null) {
            throw new IllegalStateException("Context is not set");
        }
    }
}
