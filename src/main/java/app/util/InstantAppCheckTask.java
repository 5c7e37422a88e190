/*
 * Checks whether the app runs as an instant app and publishes the result through InstantAppState.
 * With no context it returns before publishing anything. When the instant-apps library class is
 * absent, the flag keeps its previous value but notifyState still runs.
 */
package app.util;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

public final class InstantAppCheckTask extends SafeRunnable {
   public final InstantAppState state;

   public InstantAppCheckTask(InstantAppState state) {
      this.state = state;
   }

   @Override
   public final void execute() {
      InstantAppState state = this.state;
      Context context = ViewTarget.getContext();
      if(context == null) {
         return;
      }

      try {
         Class.forName("com.google.android.instantapps.InstantApps");
         InstantAppState.setInstantApp(state, InstantApps.isInstantApp(context));
         String.valueOf(InstantAppState.isInstantApp(state));
      } catch (ClassNotFoundException e) {
      }

      InstantAppState.notifyState(state);
   }
}
