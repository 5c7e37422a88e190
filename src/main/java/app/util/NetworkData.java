/*
 * Immutable network snapshot that NetworkStateProvider.refresh hands to observers. type uses the
 * readNetworkType codes (0 none, 1 Wi-Fi, 2 other). The carrier, address, Wi-Fi and strength
 * fields come from values the provider already holds, so they can be null or zero if never set.
 */
package app.util;

/**
 * The network state the network provider reports.
 */
public final class NetworkData {
    public final int type;
    public final String operatorName;
    public final String operatorCode;
    public final String countryCode;
    public final String ipAddress;
    public final String ssid;
    public final String bssid;
    public final int strength;

    public NetworkData(int type, String operatorName, String operatorCode, String countryCode, String ipAddress,
            String ssid, String bssid, int strength) {
        this.type = type;
        this.operatorName = operatorName;
        this.operatorCode = operatorCode;
        this.countryCode = countryCode;
        this.ipAddress = ipAddress;
        this.ssid = ssid;
        this.bssid = bssid;
        this.strength = strength;
    }
}
