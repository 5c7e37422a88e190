/*
 * Once the map is ready, places a marker titled with the event's name at its location and centers
 * the camera there at zoom 15.
 */
package app.events;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.GoogleMap;
import maps.OnMapReadyCallback;

/**
 * Puts a marker at the event's place and moves the map's camera there.
 */
public final class EventMapReadyCallback implements OnMapReadyCallback {

    public final EventItem event;

    public EventMapReadyCallback(EventItem event) {
        this.event = event;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        map.addMarker(new MarkerOptions().position(event.location).title(event.title));
        // moveCamera jumps without animation. Both calls need event.location to be non-null.
        map.moveCamera(CameraPosition.fromLatLngZoom(event.location, 15f));
    }
}
