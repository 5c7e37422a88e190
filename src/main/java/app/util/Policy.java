/*
 * Contract for event filters that decide whether an event should be dropped and why, plus a reset
 * hook.
 */
package app.util;

public interface Policy {
    /**
     * Shared preset results, one per drop decision, each with null and 0 for its other two fields.
     * NONE is the keep-the-event outcome.
     */
    MultiHelper NONE = new MultiHelper(DropDecision.DO_NOT_DROP, null, 0);
    MultiHelper UNIQUE_NAME_EXCEEDED = new MultiHelper(DropDecision.DROP_EVENTS_UNIQUE_NAME_EXCEEDED, null, 0);
    MultiHelper NAME_INVALID = new MultiHelper(DropDecision.DROP_EVENTS_NAME_INVALID, null, 0);
    MultiHelper COUNT_EXCEEDED = new MultiHelper(DropDecision.DROP_EVENTS_COUNT_EXCEEDED, null, 0);
    MultiHelper STANDARD_COUNT_EXCEEDED = new MultiHelper(DropDecision.DROP_STANDARD_EVENTS_COUNT_EXCEEDED, null, 0);
    MultiHelper TIMED_START_NOT_FOUND = new MultiHelper(DropDecision.DROP_TIMED_EVENTS_START_NOT_FOUND, null, 0);
    MultiHelper ERROR_COUNT_EXCEEDED = new MultiHelper(DropDecision.DROP_ERROR_COUNT_EXCEEDED, null, 0);

    void reset();

    MultiHelper filter(Event event);
}
