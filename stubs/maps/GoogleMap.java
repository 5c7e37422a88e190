// Stands in for com.google.android.gms.maps.GoogleMap: Google's map renderer is not on this machine; this map draws no tiles, records the markers and the camera it is given and names the markers in a plain text view.
package maps;

import android.widget.TextView;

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

    /** The fragment's plain view: it names the markers, so a person sees where they are. */
    public TextView view;

    /**
     * Returns no Marker, unlike Play services' addMarker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        if (view != null) {
            view.append((view.length() > 0 ? "\n* " : "* ") + options.getTitle() + " (" + options.getPosition().latitude + ", "
                    + options.getPosition().longitude + ")");
        }
    }

    /**
     * Stores the CameraPosition only; Play services' moveCamera takes a CameraUpdate.
     */
    public void moveCamera(CameraPosition position) {
        camera = position;
    }
}
