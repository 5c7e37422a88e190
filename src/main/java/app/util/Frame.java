/*
 * Builds a frame whose FrameType is looked up once from a numeric code at construction.
 */
package app.util;

import java.util.Collections;
import java.util.Map;

/**
 * A frame whose type is given by its numeric code.
 */
public class Frame extends Event {
    public final FrameType type;

    public Frame(BaseEvent payload, int code) {
        super(payload);
        this.type = FrameType.forCode(code);
    }

    @Override
    public FrameType getType() {
        return type;
    }

    /** One property value as the property maps of JsonEventBlock hold it. */
    public static Map wrap(String value) {
        // Returns an immutable one-entry map. For example, wrap("x") gives {value=x}, and put on
        // it throws.
        return Collections.singletonMap("value", value);
    }
}
