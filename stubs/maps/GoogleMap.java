// Stands in for com.google.android.gms.maps.GoogleMap: Google's map renderer is not on this machine; this map draws nothing and records the markers and the camera it is given.
package maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a {@link MapFragment} hands its callbacks.
 */
public final class GoogleMap {

    /** Every marker added, in order. */
    public final List<MarkerOptions> markers = new ArrayList<>();

    /** Where the camera was last moved; null until it is moved. */
    public CameraPosition camera;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraPosition position) {
        camera = position;
    }
}
