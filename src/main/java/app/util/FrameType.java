/*
 * Names each frame type and the number written for it in a frame's type field; forCode turns such
 * a number back into its constant.
 */
package app.util;

/**
 * Frame types; code is the number written in each frame's 3-byte type field.
 */
public enum FrameType {
    CONSENT(0),
    FLUSH_FRAME(1),
    ORIGIN_ATTRIBUTE(2),
    NETWORK(3),
    ANALYTICS_ERROR(4),
    REPORTING_STATUS(5),
    DEVICE_PROPERTIES(6),
    TIMEZONE(7),
    LOCALE(8),
    APP_STATE(9),
    CCPA_OPTOUT(10),
    SESSION_ID(11),
    SESSION_PROPERTIES_PARAMS(12),
    USER_PROPERTY(13),
    APP_ORIENTATION(14),
    LAUNCH_OPTIONS(15),
    LOCATION(16),
    ANALYTICS_EVENT(17),
    APP_INFO(18),
    PREVIOUS_SUCCESS(19),
    SESSION_PROPERTIES(20),
    REPORTED_ID(21),
    SESSION_INFO(22);

    public final int code;

    FrameType(int code) {
        this.code = code;
    }

    /**
     * Linear search over values(), which builds a new array on each call. The codes 0 to 22 happen
     * to equal the ordinals, but the lookup does not rely on that. Any other number, such as 23 or
     * -1, throws IllegalArgumentException.
     */
    public static FrameType forCode(int code) {
        for (FrameType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown frame type " + code);
    }
}
