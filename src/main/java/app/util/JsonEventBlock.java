/*
 * Builds JSON for one of four payload kinds on top of BaseEvent's fields, chosen by type. Type 0
 * holds nested session properties, type 1 flat device properties and type 2 referrer lists. Any
 * other type holds a timezone string. The map constructor copies the map for every type except 2,
 * which shares the caller's map. The string constructor always uses type 3.
 */
package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class JsonEventBlock extends BaseEvent {
    // Picks the toJson branch; any value other than 0, 1 or 2 takes the timezone branch.
    public final int type;
    public final Object payload;

    @Override
    public final JSONObject toJson() throws JSONException {
        switch (this.type) {
            case 0: {
                JSONObject idJsonObject = super.toJson();
                Map<String, Map<String, Object>> sessionProperties
                        = (Map<String, Map<String, Object>>) this.payload;
                JSONObject propertiesJson = new JSONObject();
                JSONObject outerJsonObject = new JSONObject();
                if (sessionProperties != null) {
                    for (Map.Entry<String, Map<String, Object>> entry :
                             sessionProperties.entrySet()) {

                        Map<String, Object> values = entry.getValue();
                        // A new object for each outer key keeps each key's properties separate:
                        // {"a":{"x":1}} becomes {"a":{"x":1}} under fl.session.property.
                        outerJsonObject = new JSONObject();
                        for (Map.Entry<String, Object> property : values.entrySet()) {
                            outerJsonObject.put(property.getKey(), property.getValue());
                        }
                        propertiesJson.put(entry.getKey(), outerJsonObject);
                    }
                }
                // The key is always present, holding an empty object when there are no properties.
                idJsonObject.put("fl.session.property", propertiesJson);
                return idJsonObject;
            }
            case 1: {
                var deviceProperties = super.toJson();
                // The flat string map converts directly through JSONObject's Map constructor.
                deviceProperties.put("fl.device.properties",
                        new JSONObject((Map<String, String>) this.payload));
                return deviceProperties;
            }
            case 2:
                JSONObject json = super.toJson();
                JSONObject referrerJson = new JSONObject();
                Map<String, List<String>> referrerMap = (Map<String, List<String>>) this.payload;

                // The type 2 payload is the caller's own map and has no null check, so it must be
                // non-null.
                for (Map.Entry<String, List<String>> entry : referrerMap.entrySet()) {
                    JSONArray referrerValues = new JSONArray();
                    List<String> values = entry.getValue();
                    int index = 0;
                    while (index < values.size()) {
                        String value = values.get(index);
                        // Empty or null strings are dropped, and a key left with no values is
                        // omitted: {"src":["","ad"],"x":[""]} gives {"src":["ad"]}.
                        if (!TextUtils.isEmpty(value)) {
                            referrerValues.put(value);
                        }
                        index++;
                    }
                    if (referrerValues.length() > 0) {
                        referrerJson.put(entry.getKey(), referrerValues);
                    }
                }

                // fl.referrer.map is added only if at least one key kept a value.
                if (referrerJson.length() > 0) {
                    json.put("fl.referrer.map", referrerJson);
                }
                return json;
            default:
                JSONObject timezone = super.toJson();
                String tz = (String) this.payload;
                // An empty timezone adds nothing, leaving only the base fields.
                if (!TextUtils.isEmpty(tz)) {
                    timezone.put("fl.timezone.value", tz);
                }
                return timezone;
        }
    }

    public JsonEventBlock(Map map, int type) {
        super();
        this.type = type;
        // new HashMap copies the caller's map, so later changes to it don't reach this event; type
        // 2 skips the copy and shares the map.
        if (type != 1) {
            if (type != 2) {
               this.payload = new HashMap(map);
            } else {
               this.payload = map;
            }
        } else {
            this.payload = new HashMap(map);
        }
    }

    public JsonEventBlock(String str) {
        super();
        this.type = 3;
        if (str == null) {
            // A null string becomes "", which toJson then leaves out.
            str = "";
        }
        this.payload = str;
    }
}
