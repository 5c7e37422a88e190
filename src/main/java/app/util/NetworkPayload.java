/*
 * Frame payload that mirrors NetworkData field for field and writes each value under its own fl.*
 * key, next to the base event's keys.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkPayload extends BaseEvent {
    public final int type;
    public final String operatorName;
    public final String operatorCode;
    public final String countryCode;
    public final String ipAddress;
    public final String ssid;
    public final String bssid;
    public final int strength;

    public NetworkPayload(int type, String operatorName, String operatorCode, String countryCode, String ipAddress,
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

    @Override
    public JSONObject toJson() throws JSONException {
        // With org.json, putting a null string removes the key. Any unknown carrier, country,
        // address or Wi-Fi value is therefore absent from the frame. type and strength are ints
        // and are always written, 0 included.
        JSONObject object = super.toJson();
        object.put("fl.network.type", type);
        object.put("fl.carrier.name", operatorName);
        object.put("fl.carrier.code", operatorCode);
        object.put("fl.country.code", countryCode);
        object.put("fl.ip.address", ipAddress);
        object.put("fl.wifi.ssid", ssid);
        object.put("fl.wifi.bssid", bssid);
        object.put("fl.signal.strength", strength);
        return object;
    }
}
