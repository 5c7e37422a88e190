/*
 * Reads the active network through ConnectivityManager and publishes it. refresh recomputes the
 * connected flag and the type code, then sends observers a NetworkData that combines them with the
 * carrier and Wi-Fi fields already held here. Every read goes through ViewTarget.context, so the
 * context must be set before any method here runs.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import view.ActionCallback;

/**
 * Provider of the network state (NetworkData).
 */
public final class NetworkStateProvider extends BaseTask {
    public boolean metered;
    public String operatorName;
    public String operatorCode;
    public String countryCode;
    public String ipAddress;
    public String ssid;
    public String bssid;
    public int strength;
    public boolean registered;
    public boolean connected;
    public int networkType;
    public ActionCallback receiver;

    public static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) ViewTarget.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network, and callers get null.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean readConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** 0 no network, 1 Wi-Fi, 2 any other. */
    public static int readNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return 0;
        }
        // The type is taken even when the network is not connected, so a disconnected Wi-Fi
        // network still gives 1. Connection state is read separately, by readConnected.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public final void refresh() {
        connected = readConnected();
        networkType = readNetworkType();
        // networkType is assigned before this line, so the published snapshot and the field always
        // agree.
        notifyObservers(new NetworkData(networkType, operatorName, operatorCode, countryCode, ipAddress, ssid, bssid, strength));
    }
}
