/*
 * Process-wide singleton whose constructor builds every telemetry provider and wires them into a
 * listener graph. The lifecycle provider feeds the instant-app state and the state tracker. The
 * state tracker feeds the session source, dispatch, service check, startup and session timer
 * providers, and the network provider when permitted. The instant-app state feeds the service
 * check and the settings holder, and the session timer also feeds the settings holder. Once the
 * graph is built, the instant-app check and two session tasks are queued to start work.
 */
package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import view.ActionCallback;
import streaming.StreamingSession;

public final class Telemetry {
    /**
     * Set once by getInstance and reused after that.
     */
    public static Telemetry instance;
    public final LifecycleProvider sessionTracker = new LifecycleProvider();
    public final LocaleTimeZoneReceiver foregroundRecorder = new LocaleTimeZoneReceiver(0);
    public final LocaleTimeZoneReceiver backgroundRecorder = new LocaleTimeZoneReceiver(1);
    public final LogProvider logger;
    public final StateTracker eventStore;
    public final SessionSource sessionSource;
    public final DispatchProvider dispatcher;
    public final ServiceCheckTask sessionManager;
    public final StartupTask metrics;
    public final NetworkStateProvider cacheManager;
    public final SessionTimer stateSource;
    public final Monitor networkMonitor;
    public final SettingsHolder contextStore;
    public final Monitor memoryMonitor;
    public final Monitor batteryMonitor;

    public Telemetry() {
        LogProvider logProvider = new LogProvider();
        // The char data is copied into a direct buffer of CharStore.bufferSize bytes viewed as
        // chars, and the log provider then holds that store.
        CharStore charStore = new CharStore();
        (charStore.buffer = ByteBuffer.allocateDirect(CharStore.bufferSize)).asCharBuffer().put(CharStore.chars);
        logProvider.charStore = charStore;
        logProvider.enabled = false;
        MultiHelper shared;
        // The shared MultiHelper is created at most once under its class lock. The log provider is
        // then added to its primary map under that map's own lock.
        synchronized (MultiHelper.class) {
            if (MultiHelper.instance == null) {
                MultiHelper.instance = new MultiHelper(0);
            }
            shared = MultiHelper.instance;
        }
        synchronized ((Map) shared.primary) {
            ((Map) shared.primary).put(logProvider, null);
        }
        this.logger = logProvider;
        InstantAppState appStateProvider = new InstantAppState();
        // The same listener object is stored as the provider's callback and registered on the
        // lifecycle provider.
        ProviderListener appStateListener = appStateProvider.callback = new ProviderListener(appStateProvider, 1);
        appStateProvider.settings = this.sessionTracker;
        this.sessionTracker.addListener(appStateListener);
        StateTracker stateTracker = new StateTracker();
        ProviderListener stateTrackerListener = new ProviderListener(stateTracker, 8);
        // The state tracker starts from a snapshot of 1 and 1 before any lifecycle event arrives.
        stateTracker.state = new StateSnapshot(1, 1);
        this.sessionTracker.addListener(stateTrackerListener);
        this.eventStore = stateTracker;
        SessionSource source = new SessionSource();
        source.config = null;
        source.started = new AtomicBoolean(false);
        ProviderListener sourceListener = new ProviderListener(source, 0);
        source.timer = new StreamingSession(6);
        source.sessionInfo = new MultiHelper(6);
        source.session = new SessionDetails();
        Pair pair = new Pair();
        pair.map = new HashMap<>();
        source.config = pair;
        // The session source gets tracker updates through a kind 0 listener, and its config map
        // starts empty.
        this.eventStore.addListener(sourceListener);
        this.sessionSource = source;
        DispatchProvider dispatchProvider = new DispatchProvider();
        dispatchProvider.enabled = true;
        dispatchProvider.paused = false;
        dispatchProvider.pending = false;
        this.eventStore.addListener(new ProviderListener(dispatchProvider, 2));
        this.dispatcher = dispatchProvider;
        ServiceCheckTask serviceCheckTask = new ServiceCheckTask();
        serviceCheckTask.enabled = false;
        // The service check listens to both the instant-app state (kind 0, also kept as its
        // handler) and the state tracker (kind 1).
        ServiceListener appStateServiceListener = serviceCheckTask.handler = new ServiceListener(serviceCheckTask, 0);
        ServiceListener eventServiceListener = new ServiceListener(serviceCheckTask, 1);
        serviceCheckTask.dispatcher = appStateProvider;
        appStateProvider.addListener(appStateServiceListener);
        this.eventStore.addListener(eventServiceListener);
        this.sessionManager = serviceCheckTask;
        StartupTask startupTask = new StartupTask();
        this.eventStore.addListener(new ProviderListener(startupTask, 4));
        this.metrics = startupTask;
        NetworkStateProvider networkState = new NetworkStateProvider();
        networkState.metered = false;
        networkState.operatorName = null;
        networkState.operatorCode = null;
        networkState.countryCode = null;
        networkState.ipAddress = null;
        networkState.ssid = null;
        networkState.bssid = null;
        networkState.strength = -1;
        ProviderListener networkListener = new ProviderListener(networkState, 3);
        // Without the network-state permission, the provider never registers or listens to the
        // tracker and simply reports a connected network of type 1.
        if (CommonUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            // The lock and the registered flag make registration happen at most once per provider
            // object.
            synchronized (networkState) {
                if (!networkState.registered) {
                    networkState.connected = NetworkStateProvider.readConnected();
                    networkState.networkType = NetworkStateProvider.readNetworkType();
                    // From API 29 a NetworkTask is queued. Older versions register a broadcast
                    // receiver for connectivity changes, reusing one already on the provider.
                    if (Build.VERSION.SDK_INT >= 29) {
                        networkState.enqueue(new NetworkTask(networkState, 0));
                    } else {
                        Context context = ViewTarget.context;
                        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        if (networkState.receiver == null) {
                            networkState.receiver = new ActionCallback(3, networkState);
                        }
                        context.registerReceiver(networkState.receiver, filter);
                    }
                    networkState.refresh();
                    networkState.registered = true;
                }
            }
            this.eventStore.addListener(networkListener);
        } else {
            networkState.connected = true;
            networkState.networkType = 1;
        }
        this.cacheManager = networkState;
        SessionTimer sessionTimer = new SessionTimer();
        sessionTimer.startTime = new AtomicLong(0L);
        sessionTimer.lastTime = new AtomicLong(0L);
        sessionTimer.timerEnabled = new AtomicBoolean(true);
        ProviderListener timerListener = new ProviderListener(sessionTimer, 5);
        sessionTimer.listeners = new ArrayList<>();
        this.eventStore.addListener(timerListener);
        // The timer's counters start at zero with the timer enabled, and its first task is queued
        // right after it joins the tracker's listeners.
        sessionTimer.enqueue(new SessionTimerTask(sessionTimer, 0));
        this.stateSource = sessionTimer;
        this.networkMonitor = new Monitor(1);
        SettingsHolder settingsHolder = new SettingsHolder();
        SettingsListener timerSettingsListener = new SettingsListener(settingsHolder, 0);
        SettingsListener appStateSettingsListener = new SettingsListener(settingsHolder, 1);
        this.stateSource.addListener(timerSettingsListener);
        appStateProvider.addListener(appStateSettingsListener);
        this.contextStore = settingsHolder;
        this.memoryMonitor = new Monitor(0);
        this.batteryMonitor = new Monitor();
        // These starting tasks are queued only after every listener has been requested, and the
        // two session tasks are queued in kind order, 0 then 1.
        appStateProvider.enqueue(new InstantAppCheckTask(appStateProvider));
        this.sessionSource.enqueue(new SessionTask(this.sessionSource, 0));
        this.sessionSource.enqueue(new SessionTask(this.sessionSource, 1));
    }

    /**
     * Synchronized on the class, so concurrent first calls still build a single instance.
     */
    public static synchronized Telemetry getInstance() {
        if (instance == null) {
            instance = new Telemetry();
        }
        return instance;
    }
}
