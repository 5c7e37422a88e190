/*
 * Watches the device's default network and turns each change into a refresh of the network state
 * provider. A registering task sets up the callback. The callback does no work itself; on each
 * change it enqueues a kind 1 task on the provider, and that task calls refresh.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Kind 0 follows the default network and queues kind 1, which refreshes the provider, when it
 * changes.
 */
public final class NetworkTask implements Runnable {
    public final NetworkStateProvider provider;
    public final int kind;

    public NetworkTask(NetworkStateProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1 only refreshes; every other kind goes on to registration.
        if (kind == 1) {
            provider.refresh();
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) ViewTarget.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, no callback is registered and no refresh is ever queued from here.
        if (manager == null) {
            return;
        }
        // Each registering run adds another callback, so two such runs mean two refreshes for
        // every change.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                provider.enqueue(new NetworkTask(provider, 1));
            }

            @Override
            public void onLost(Network network) {
                provider.enqueue(new NetworkTask(provider, 1));
            }
        });
    }
}
