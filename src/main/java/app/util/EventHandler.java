/*
 * Turns values delivered by providers into frames and hands them to the shared TaskQueue, with the
 * constructor's type choosing how the value is read. Most branches build a payload, wrap it in a
 * Frame with a fixed frame code and call dispatchEvent, while errors build an ErrorFrame and
 * orientation changes an OrientationEvent. Several branches drop null or empty input before any
 * frame is built. Branch 12 also reads live device state from Android system services through
 * ViewTarget.context.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Base64;

import enums.Ordinals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventHandler implements Consumer {
    /**
     * Fixed at construction, and picks exactly one branch of accept for every call.
     */
    public final int type;

    public EventHandler(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                StateSnapshot statePair = (StateSnapshot) obj;
                // Sends the previous and current state together in one frame with code 9.
                Frame frame = new Frame(new StatePayload(androidx.fragment.app.f1_2.f(statePair.previous), androidx.fragment.app.f1_2.f(statePair.current)), 9);
                TaskQueue.getInstance().dispatchEvent(frame);
                return;
            }
            case 1: {
                IntBox intBox = (IntBox) obj;
                // The value is a 1-based index into EnumMapping.ordinals. Value 3 reads entry 2,
                // giving 1 and a marker frame. Value 2 gives 2 and a flag frame with true. Value 1
                // gives 3 and a flag frame with false. Unset entries read 0 and send nothing.
                int mapped = EnumMapping.ordinals[intBox.value - 1];
                if (mapped == 1) {
                    TaskQueue.getInstance().dispatchEvent(new Frame(new MarkerPayload(), 0));
                    return;
                }
                if (mapped == 2) {
                    TaskQueue.getInstance().dispatchEvent(new Frame(new JsonFlagPayload(0, true), 10));
                    return;
                } else {
                    if (mapped == 3) {
                        TaskQueue.getInstance().dispatchEvent(new Frame(new JsonFlagPayload(0, false), 10));
                        return;
                    }
                    return;
                }
            }
            case 2:
                androidx.fragment.app.f1_2.w(obj);
                CommonUtils.logChunked(2, "Consent is null, do not send the frame.");
                return;
            case 3: {
                ErrorInfo errorInfo = (ErrorInfo) obj;
                AtomicInteger counter = ErrorFrame.counter;
                if (errorInfo == null) {
                    CommonUtils.logChunked(2, "Error is null, do not send the frame.");
                    return;
                }
                String errorType = errorInfo.type;
                boolean uncaught = "uncaught".equals(errorType);
                // Only uncaught errors carry their history into the payload.
                List history = uncaught ? errorInfo.history : null;
                // Ids come from a shared counter, so each error that gets this far takes the next
                // number, even one that no crash listener receives.
                int id = ErrorFrame.counter.incrementAndGet();
                Throwable throwable = errorInfo.throwable;
                String stackTrace;
                if (throwable == null) {
                    stackTrace = "";
                } else {
                    // Each trace element is followed by a line separator. A direct cause adds a
                    // blank line, a "Caused by: " header and its own elements, but deeper causes
                    // are not walked.
                    StringBuilder builder = new StringBuilder();
                    for (StackTraceElement element : throwable.getStackTrace()) {
                        builder.append(element);
                        builder.append(TextFormat.lineSeparator);
                    }
                    if (throwable.getCause() != null) {
                        builder.append(TextFormat.lineSeparator);
                        builder.append("Caused by: ");
                        for (StackTraceElement element : throwable.getCause().getStackTrace()) {
                            builder.append(element);
                            builder.append(TextFormat.lineSeparator);
                        }
                    }
                    stackTrace = builder.toString();
                }
                // With a throwable, an uncaught error gets 3 and any other type gets 2. Without
                // one, a native error gets 3 and any other type gets 1.
                int severity;
                if (throwable != null) {
                    severity = "uncaught".equals(errorType) ? 3 : 2;
                } else {
                    severity = "native".equals(errorType) ? 3 : 1;
                }
                char[] chars = CharStore.chars;
                // The eighth argument is 0 without a throwable and 2 with one, and the last two
                // fields are empty strings here.
                ErrorPayload errorPayload = new ErrorPayload(id, errorInfo.type, errorInfo.timestamp, errorInfo.errorId, errorInfo.message, stackTrace, severity, throwable == null ? 0 : 2, errorInfo.params, errorInfo.extras, history, "", "");
                ErrorFrame errorFrame = new ErrorFrame(errorPayload);
                TaskQueue senderManager = TaskQueue.getInstance();
                // Uncaught errors never go through dispatchEvent. They reach only the crash
                // listener and are dropped when none is set.
                if (uncaught) {
                    CrashListener crashListener = senderManager.crashListener;
                    if (crashListener != null) {
                        crashListener.onCrash(errorFrame);
                    }
                } else {
                    senderManager.dispatchEvent(errorFrame);
                }
                String message = errorInfo.message;
                return;
            }
            case 4: {
                Pair pair = (Pair) obj;
                boolean enabled = pair.flag;
                Map map = pair.map;
                // The identifiers frame is only sent for a non-empty map; the loop below treats a
                // null map as empty.
                if (map != null && map.size() != 0) {
                    Frame frame = new Frame(new IdentifiersPayload(map, enabled), 21);
                    TaskQueue.getInstance().dispatchEvent(frame);
                }
                HashMap hashMap = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) (map != null ? map : Collections.emptyMap()).entrySet()) {
                    if (((IdentifierType) entry.getKey()).equals(IdentifierType.AndroidInstallationId)) {
                        // Base64 value re-encoded as upper-case hex
                        byte[] decode = Base64.decode((String) entry.getValue(), 2);
                        StringBuilder sb = new StringBuilder(decode.length * 2);
                        char[] cArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                        for (byte b : decode) {
                            // Masking before the shift keeps a negative byte in range. The byte
                            // 0xAB is -85, giving indexes 10 and 11, so "a" and "b", which the
                            // upper-casing turns into "AB".
                            sb.append(cArr[(byte) ((b & 0xf0) >> 4)]);
                            sb.append(cArr[(byte) (b & 0xf)]);
                        }
                        hashMap.put(((IdentifierType) entry.getKey()).name(), sb.toString().toUpperCase(Locale.getDefault()));
                    } else {
                        hashMap.put(((IdentifierType) entry.getKey()).name(), (String) entry.getValue());
                    }
                }
                Objects.toString(map);
                return;
            }
            case 5: {
                AppEvent appEvent = (AppEvent) obj;
                boolean orientationEventType = Ordinals.equal(8, appEvent.type);
                int eventType = appEvent.type;
                Bundle bundle = appEvent.extras;
                // Type 8 events may carry an orientation_name entry, and type 1 events may carry a
                // launch_options bundle.
                if (orientationEventType && bundle != null && bundle.containsKey("orientation_name")) {
                    int orientation = bundle.getInt("orientation_name");
                    // OrientationEvent.count holds the last value sent, so a repeat is dropped.
                    // The sequence 2, 2 sends once, while 2, 1 sends twice, and 0 is never sent or
                    // stored.
                    if (orientation != 0 && OrientationEvent.count != orientation) {
                        OrientationEvent.count = orientation;
                        OrientationEvent orientationEvent = new OrientationEvent(new OrientationPayload(orientation, 1));
                        TaskQueue.getInstance().dispatchEvent(orientationEvent);
                    }
                    androidx.fragment.app.f1_2.z(eventType);
                }
                if (Ordinals.equal(1, eventType) && bundle != null) {
                    Bundle bundle2 = bundle.getBundle("launch_options");
                    if (bundle2 != null) {
                        bundle2.toString();
                        // Each non-null key becomes its own parameter frame, with a one-item list
                        // holding the value's text, or "null" for a null value. Empty keys are
                        // skipped.
                        for (String str2 : bundle2.keySet()) {
                            if (str2 != null) {
                                Object obj3 = bundle2.get(str2);
                                String value = obj3 != null ? obj3.toString() : "null";
                                ArrayList values = new ArrayList<>();
                                values.add(value);
                                if (str2.isEmpty() || values.size() == 0) {
                                    continue;
                                }
                                Frame frame = new Frame(new ParameterPayload(str2, values), 15);
                                TaskQueue.getInstance().dispatchEvent(frame);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                AttributeData attributeData = (AttributeData) obj;
                String str3 = attributeData.name;
                String str4 = attributeData.value;
                // Because && binds tighter than ||, the frame goes out when either the name or the
                // value is non-empty, so the other may still be null.
                if (str3 != null && !str3.isEmpty() || str4 != null && !str4.isEmpty()) {
                    Frame frame = new Frame(new ParameterPayload(str3, str4), 2);
                    TaskQueue.getInstance().dispatchEvent(frame);
                }
                return;
            }
            case 7: {
                LocationData locationData = (LocationData) obj;
                Frame frame = new Frame(new LocationPayload(locationData.enabled, locationData.granted, locationData.location), 16);
                TaskQueue.getInstance().dispatchEvent(frame);
                "LocationProvider".concat(String.valueOf(locationData));
                return;
            }
            case 8: {
                NetworkData networkData = (NetworkData) obj;
                // The network type is turned into its code by Ordinals.code and sent with the
                // other network fields under frame code 3.
                Frame frame = new Frame(new NetworkPayload(Ordinals.code(networkData.type), networkData.operatorName, networkData.operatorCode, networkData.countryCode, networkData.ipAddress, networkData.ssid, networkData.bssid, networkData.strength), 3);
                TaskQueue.getInstance().dispatchEvent(frame);
                "NetworkProvider".concat(String.valueOf(networkData));
                return;
            }
            case 9:
                androidx.fragment.app.f1_2.w(obj);
                throw null;
            case 10: {
                StatusData statusData = (StatusData) obj;
                if (statusData != null) {
                    Frame frame = new Frame(new StatusPayload(statusData), 5);
                    TaskQueue.getInstance().dispatchEvent(frame);
                }
                return;
            }
            case 11: {
                CheckResult checkResult = (CheckResult) obj;
                if (checkResult != null) {
                    SessionHelper.ensureInitialized();
                    Listener listener = checkResult.callback;
                    // The session kind is 3 only when a callback is present and reports an instant
                    // app; otherwise, including a null callback, it is 1.
                    SessionPayload sessionPayload = new SessionPayload(checkResult.key, (listener == null || !listener.isInstantApp) ? 1 : 3, checkResult.enabled, checkResult.status);
                    TaskQueue.getInstance().dispatchEvent(new Frame(sessionPayload, 22));
                }
                "SessionInfoData".concat(String.valueOf(checkResult));
                return;
            }
            case 12: {
                DeviceSnapshot deviceSnapshot = (DeviceSnapshot) obj;
                if (deviceSnapshot != null) {
                    HashMap hashMap2 = new HashMap();
                    boolean atStart = deviceSnapshot.atStart;
                    Listener appInfo = deviceSnapshot.appInfo;
                    // Boot time, disk and carrier keys are only added for the start snapshot,
                    // while memory and battery are read for both.
                    if (atStart) {
                        // Wall time minus time since boot gives the boot moment in epoch
                        // milliseconds, for example 1,000,000 minus 400,000 gives 600,000.
                        hashMap2.put("boot.time", Frame.wrap(Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        StatFs statFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                        // StatFs counts here are in blocks, not bytes.
                        hashMap2.put("disk.size.total.internal", Frame.wrap(Long.toString(statFs.getBlockCountLong())));
                        hashMap2.put("disk.size.available.internal", Frame.wrap(Long.toString(statFs.getAvailableBlocksLong())));
                        // External storage is read only for a known non-instant app, and a failure
                        // there is swallowed so the remaining keys are still sent.
                        if (appInfo != null && !appInfo.isInstantApp) {
                            try {
                                StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                                hashMap2.put("disk.size.total.external", Frame.wrap(Long.toString(statFs2.getBlockCountLong())));
                                hashMap2.put("disk.size.available.external", Frame.wrap(Long.toString(statFs2.getAvailableBlocksLong())));
                            } catch (Exception e2) {
                                e2.getMessage();
                            }
                        }
                        // Each carrier key gets null passed to Frame.wrap when the telephony
                        // service is unavailable.
                        PhoneAccess.check();
                        TelephonyManager telephonyManager = (TelephonyManager) ViewTarget.context.getSystemService("phone");
                        hashMap2.put("carrier.name", Frame.wrap(telephonyManager == null ? null : telephonyManager.getNetworkOperatorName()));
                        PhoneAccess.check();
                        TelephonyManager telephonyManager2 = (TelephonyManager) ViewTarget.context.getSystemService("phone");
                        hashMap2.put("carrier.details", Frame.wrap(telephonyManager2 == null ? null : telephonyManager2.getNetworkOperator()));
                    }
                    ActivityManager activityManager = (ActivityManager) ViewTarget.context.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // The .start or .end suffix tells apart readings taken for the two snapshot
                    // kinds.
                    hashMap2.put("memory.available".concat(atStart ? ".start" : ".end"), Frame.wrap(Long.toString(memoryInfo.availMem)));
                    hashMap2.put("memory.total".concat(atStart ? ".start" : ".end"), Frame.wrap(Long.toString(memoryInfo.totalMem)));
                    // values read before a failure are kept, the rest stay at their defaults
                    int level = -1;
                    int scale = -1;
                    boolean charging = false;
                    try {
                        // Registering a null receiver for this sticky broadcast returns the latest
                        // battery intent without keeping a receiver, or null if none exists.
                        Intent registerReceiver = ViewTarget.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        if (registerReceiver != null) {
                            int status = registerReceiver.getIntExtra("status", -1);
                            // Status 2 and 5 are the BatteryManager charging and full codes, and
                            // both count as charging.
                            charging = status == 2 || status == 5;
                            level = registerReceiver.getIntExtra("level", -1);
                            scale = registerReceiver.getIntExtra("scale", -1);
                        }
                    } catch (Exception e) {
                        "Error getting battery status: ".concat(String.valueOf(e));
                    }
                    // Level 50 of scale 100 gives 0.5. When nothing was read, both stay -1 and the
                    // ratio is 1.0.
                    float f = (float) level / scale;
                    hashMap2.put("battery.charging".concat(atStart ? ".start" : ".end"), Frame.wrap(Boolean.toString(charging)));
                    hashMap2.put("battery.remaining".concat(atStart ? ".start" : ".end"), Frame.wrap(Float.toString(f)));
                    // Only instant apps get the instantapp.name key.
                    if (appInfo != null && appInfo.isInstantApp) {
                        hashMap2.put("instantapp.name", Frame.wrap(appInfo.instantAppName));
                    }
                    Frame frame = new Frame(new JsonEventBlock(hashMap2, 0), 6);
                    TaskQueue.getInstance().dispatchEvent(frame);
                }
                return;
            }
            // Any type outside 0 to 12 lands here, and the input is taken as a time zone string
            // sent with code 7.
            default: {
                String timeZone = (String) obj;
                Frame frame = new Frame(new JsonEventBlock(timeZone), 7);
                TaskQueue.getInstance().dispatchEvent(frame);
                "TimeZoneProvider".concat(String.valueOf(timeZone));
                return;
            }
        }
    }
}
