/*
 * Callback fired with the tapped EventItem when a row of the events list is tapped.
 */
package app.events;

/**
 * Told when a row of the events list is tapped; the fragment holding EventListFragment
 * implements it.
 */
public interface OnEventClickCallback {

    void onEventClick(EventItem event);
}
