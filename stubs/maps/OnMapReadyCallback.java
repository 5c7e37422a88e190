// Stands in for com.google.android.gms.maps.OnMapReadyCallback: Google's map renderer is not on this machine, so the map handed over is maps.GoogleMap.
package maps;

/**
 * Told once the map of a {@link MapFragment} is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
