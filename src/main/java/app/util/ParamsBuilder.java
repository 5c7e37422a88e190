/*
 * Payload of one logged event. The constructor keeps the event's name, ids, parameter maps and
 * times, and toJson writes them under fl.event.* keys. buildParams turns arbitrary parameters into
 * a map with only string keys and values, and collects the key names as it goes.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The payload of a logged event.
 */
public final class ParamsBuilder extends BaseEvent {
    public final String name;
    public final int id;
    public final int version;
    public final HashMap userParams;
    public final HashMap systemParams;
    public final boolean timed;
    public final boolean fromBackground;
    public final String extra;
    public final long timeStamp;
    public final long duration;
    public final long endTime;

    public ParamsBuilder(String name, int id, int version, HashMap userParams, HashMap systemParams, boolean timed,
            boolean fromBackground, String extra, long timeStamp, long duration, long endTime) {
        this.name = name;
        this.id = id;
        this.version = version;
        this.userParams = userParams;
        this.systemParams = systemParams;
        this.timed = timed;
        this.fromBackground = fromBackground;
        this.extra = extra;
        this.timeStamp = timeStamp;
        this.duration = duration;
        this.endTime = endTime;
    }

    /** Copies params with string keys and values; each key is also added to keys. */
    public static HashMap buildParams(List keys, Map params) {
        HashMap result = new HashMap();
        // Keys and values both go through String.valueOf, so {level: 3} becomes {"level": "3"} and
        // a null value becomes the text "null". Keys whose text collides, such as 1 and "1", leave
        // one entry in the result but two in keys. keys is only appended to and never cleared.
        for (Object key : params.keySet()) {
            keys.add(String.valueOf(key));
            result.put(String.valueOf(key), String.valueOf(params.get(key)));
        }
        return result;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.event.name", name);
        object.put("fl.event.id", id);
        // The version field is the value written as fl.event.type.
        object.put("fl.event.type", version);
        object.put("fl.event.timed", timed);
        object.put("fl.event.user.parameters", new JSONObject(userParams));
        object.put("fl.event.flurry.parameters", new JSONObject(systemParams));
        object.put("fl.event.timestamp", timeStamp);
        object.put("fl.event.duration", duration);
        return object;
    }
}
