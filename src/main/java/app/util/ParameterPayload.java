/*
 * One payload class for two frame shapes, chosen by which constructor is used: a list gives a
 * launch option and a string gives an origin attribute.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A named value: a list of launch options, or an origin name and version.
 */
public final class ParameterPayload extends BaseEvent {
    public final String name;
    public final Object value;

    public ParameterPayload(String name, List values) {
        this.name = name;
        this.value = values;
    }

    public ParameterPayload(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        // The shape follows the runtime type, so a null string takes the origin branch. Because
        // org.json drops null values, only the name is then written.
        if (value instanceof List) {
            object.put("fl.launch.option.key", name);
            object.put("fl.launch.option.values", new JSONArray((List) value));
        } else {
            object.put("fl.origin.attribute.name", name);
            object.put("fl.origin.attribute.version", value);
        }
        return object;
    }
}
