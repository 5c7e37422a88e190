/*
 * Checks Google Play Services availability through reflection. It then notifies observers with a
 * CheckResult that holds the installation id, the enabled flag, a mapped status and the listener.
 * Nothing is sent unless both an api key and a listener are set.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Method;

public final class ServiceCheckTask extends BaseTask {
    public String apiKey;
    public Listener listener;
    public ServiceListener handler;
    public boolean enabled;
    public InstantAppState dispatcher;

    public static void buildAndDispatch(ServiceCheckTask holder) {
        // Both must hold; otherwise the method returns without notifying anyone.
        if (!TextUtils.isEmpty(holder.apiKey) && holder.listener != null) {
            ClientInfo clientInfo = ClientInfo.getInstance();
            String installationId = clientInfo.resolve();

            boolean isFirstRun = holder.enabled;
            Context context = ViewTarget.context;

            int statusCode = 1;
            try {
                int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                // getInstance is static, so it is invoked with a null receiver.
                Object helper = GoogleApiAvailability.class.getMethod("getInstance").invoke(null);
                Method getAvailabilityStatus = GoogleApiAvailability.class
                       .getMethod("isGooglePlayServicesAvailable", Context.class);

                Integer result = (Integer) getAvailabilityStatus.invoke(helper, context);
                // A null result becomes -1, which hits the default case and keeps status 1.
                int availabilityCode = (result != null) ? result : -1;

                // Map the Play Services availability code to an internal status code
                switch (availabilityCode) {
                    // For example 0 (SUCCESS) gives 3 and 18 (SERVICE_UPDATING) gives 5; codes not
                    // listed keep 1.
                    case 0: statusCode = 3; break;
                    case 1: statusCode = 4; break;
                    case 2: statusCode = 6; break;
                    case 3: statusCode = 7; break;
                    case 9: statusCode = 8; break;
                    case 18: statusCode = 5; break;
                    default: break;
                }
            } catch (Throwable ignored) {
            }

            Listener callback = holder.listener;
            holder.notifyObservers(new CheckResult(installationId, isFirstRun, statusCode, callback));
        }
    }

}
