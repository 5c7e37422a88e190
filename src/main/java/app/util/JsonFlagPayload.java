/*
 * Event payload that adds one boolean to the base JSON. Kind 0 stores it under the opt-out key,
 * and every other kind stores it under the previous-report-success key.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFlagPayload extends BaseEvent {
   public final int kind;
   public final boolean flag;

   public JsonFlagPayload(int kind, boolean flag) {
      super();
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      int kind = this.kind;
      boolean flag = this.flag;
      switch(kind) {
      case 0: {
         JSONObject obj = super.toJson();
         obj.put("fl.ccpa.optout", flag);
         return obj;
      }
      default: {
         JSONObject obj = super.toJson();
         obj.put("fl.report.previous.success", flag);
         return obj;
      }
      }
   }
}
