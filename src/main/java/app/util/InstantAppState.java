/*
 * Holds the instant-app flag and a token, and publishes them together as a Listener.
 */
package app.util;

import android.text.TextUtils;

public final class InstantAppState extends BaseTask {
   public static final int DEFAULT_MODE;
   public LifecycleProvider settings;
   public boolean instantApp;
   public String token;
   public ProviderListener callback;

   static {
      DEFAULT_MODE = 0;
   }

   public static void setInstantApp(InstantAppState state, boolean instantApp) {
      state.instantApp = instantApp;
   }

   public static void notifyState(InstantAppState state) {
      boolean instantApp = state.instantApp;
      String none = null;
      // Since TextUtils.isEmpty(null) is true, this publishes Listener(null, false) when not an
      // instant app and Listener(token, true) for an instant app with a token. It publishes
      // nothing for an instant app whose token is null.
      if(!instantApp || (!instantApp || !TextUtils.isEmpty(null) ? null : state.token) != null) {
         boolean current = state.instantApp;
         state.publish(new Listener(current && TextUtils.isEmpty(null) ? state.token : none, current));
      }
   }

   public static boolean isInstantApp(InstantAppState state) {
      return state.instantApp;
   }
}
