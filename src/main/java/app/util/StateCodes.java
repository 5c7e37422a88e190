/*
 * The three opt-out states. values caches values() so that each lookup avoids building a new
 * array.
 */
package app.util;

/**
 * The data-sale opt-out states, as EnumMapping maps them to frames.
 */
public enum StateCodes {
    NOT_OPTED_OUT,
    OPTED_OUT,
    DEFERRED;

    public static final StateCodes[] values = values();
}
