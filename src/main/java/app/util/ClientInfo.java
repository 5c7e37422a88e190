/*
 * Holds a string value with a fallback, plus a lazily created shared instance reached through
 * getInstance.
 */
package app.util;

import android.text.TextUtils;

public final class ClientInfo {
   public static ClientInfo instance;
   public String value;
   public String fallback;

   public ClientInfo(String key, String fallback) {
      this.value = key;
      this.fallback = fallback;
   }

   public static ClientInfo getInstance() {
      if(instance == null) {
         instance = new ClientInfo();
      }

      return instance;
   }

   /**
    * A null or empty value is overwritten with fallback, so later calls return the fallback
    * directly.
    */
   public final String resolve() {
      if(TextUtils.isEmpty(this.value) && TextUtils.isEmpty(this.value)) {
         this.value = this.fallback;
      }

      return this.value;
   }

   public ClientInfo() {
   }
}
