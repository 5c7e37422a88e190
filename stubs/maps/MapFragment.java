// Stands in for com.google.android.gms.maps.SupportMapFragment: Google's map renderer is not on this machine; the map is a plain view and the map handed to callbacks is maps.GoogleMap.
package maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map fragment. Callbacks given before its view exists wait in
 * {@link MapLifecycle#pendingCallbacks} and are told once the map is made.
 */
public class MapFragment extends Fragment {

    public final MapLifecycle mapLifecycle = new MapLifecycle();

    public static MapFragment newInstance(GoogleMapOptions options) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        fragment.setArguments(args);
        return fragment;
    }

    /** The options the fragment was made with, or null. */
    public GoogleMapOptions getOptions() {
        Bundle args = getArguments();
        return args == null ? null : (GoogleMapOptions) args.getParcelable("MapOptions");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xFFDDE6D5);
        GoogleMap map = new GoogleMap();
        map.view = view;
        mapLifecycle.create(map);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapLifecycle.delegate = null;
    }

    /** Holds the map once it is made, and the callbacks waiting for it. */
    public static final class MapLifecycle {

        public MapDelegate delegate;
        public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

        void create(GoogleMap map) {
            delegate = new MapDelegate(map);
            for (OnMapReadyCallback callback : pendingCallbacks) {
                delegate.getMapAsync(callback);
            }
            pendingCallbacks.clear();
        }
    }

    /** The made map: tells each callback at once. */
    public static final class MapDelegate {

        public final GoogleMap map;

        MapDelegate(GoogleMap map) {
            this.map = map;
        }

        /**
         * There is no main-thread or null check here. Play services' getMapAsync throws on either,
         * while a null callback here fails only when it is called.
         */
        public void getMapAsync(OnMapReadyCallback callback) {
            callback.onMapReady(map);
        }
    }
}
