package app.util;

/**
 * A frame with no keys of its own.
 */
public final class MarkerPayload extends BaseEvent {
}
