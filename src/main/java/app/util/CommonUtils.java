/*
 * Static helpers for the app: loading and caching the maps creator through the Play Services
 * dynamic module, reading size-prefixed fields from a Parcel, list scroll metrics, chunked
 * logging, tooltips, ancestor elevation, HTTP method checks and a watch-device probe. Caches sit
 * in static fields that are filled lazily on first use, are not reset anywhere in this class and
 * are accessed without synchronization. Every field reader follows the same pattern: readSize
 * turns the header into a byte count, the value is read, and the position is then moved to the
 * field start plus that count.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import drawing.BufferPool;
import com.google.android.material.shape.RoundedCornerTreatment;
import drawing.DrawableState;
import drawing.ElevatedDrawable;
import maps.CreatorProxy;
import com.google.android.gms.dynamite.DynamiteModule;
import overlay.ElevationOverlay;
import parcel.ParcelWriter;
import recycler.ChildLayout;
import recycler.EdgeHelper;
import recycler.ScrollState;
import storage.PreferenceStore;
import tooltip.TooltipHandler;
import androidx.core.view.ViewCompat;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.Field;

public abstract class CommonUtils
{
    public static Class mapsClass;
    public static boolean mapsClassLookedUp;
    public static Field mapsFieldCache;
    public static boolean mapsFieldLookedUp;
    /**
     * Maps module context cached by getMapsRemoteContext and reused by every later call.
     */
    public static Context appContext;
    public static Field contextFieldCache;
    public static boolean contextFieldLookedUp;
    public static boolean activityFieldLookedUp;
    public static Field activityField;
    /**
     * Lazy cache of the watch system-feature check; null means it has not been queried yet.
     */
    public static Boolean isWatch;
    /**
     * Lazy cache of the cn.google feature check, queried only on watch devices.
     */
    public static Boolean isCnGoogle;
    public static Boolean hasPlayServices;
    public static Boolean hasCreator;
    /**
     * Minimum Log priority that logChunked will write. The static block sets it to 5, which is
     * Log.WARN.
     */
    public static int logLevel;
    public static boolean logInitialized;
    public static boolean loggingDisabled;
    /**
     * CreatorProxy created on the first successful getPreferredRenderer call and returned directly
     * on later calls.
     */
    public static CreatorProxy cachedRenderer;
    public static boolean permissionChecked;
    public static SharedPreferences sharedPreferences;
    
    static {
        CommonUtils.logLevel = 5;
    }
    
    /**
     * On the first call this checks Play Services, loads CreatorImpl through the class loader of
     * the maps module context, wraps its binder, and sends the module resources plus the client
     * version code in transaction 6. Later calls return the cached proxy.
     */
    public static CreatorProxy getPreferredRenderer(final Activity activity) throws GooglePlayServicesNotAvailableException {
        PreferenceStore.checkNotNull(activity);
        Log.d("r2", "preferredRenderer: ".concat("null"));
        CreatorProxy cachedRenderer;
        if ((cachedRenderer = CommonUtils.cachedRenderer) == null) {
            // A nonzero status means Play Services is unavailable or too old, and that status code
            // is carried in the thrown exception.
            final int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable((Context)activity, 13400000);
            if (isGooglePlayServicesAvailable != 0) {
                throw new GooglePlayServicesNotAvailableException(isGooglePlayServicesAvailable);
            }
            Object creatorImpl;
            Log.i("r2", "Making Creator dynamically");
            final ClassLoader classLoader = getMapsRemoteContext(activity).getClassLoader();
            try {
                PreferenceStore.checkNotNull(classLoader);
                creatorImpl = instantiateClass(classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl"));
            }
            catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl");
            }
            cachedRenderer = null;
            if (creatorImpl != null) {
                // queryLocalInterface returns the local object when the binder lives in this
                // process; otherwise a new CreatorProxy is created over the binder.
                final IInterface queryLocalInterface = ((IBinder)creatorImpl).queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
                if (queryLocalInterface instanceof CreatorProxy) {
                    cachedRenderer = (CreatorProxy)queryLocalInterface;
                }
                else {
                    cachedRenderer = new CreatorProxy((IBinder)creatorImpl, "com.google.android.gms.maps.internal.ICreator", 2);
                }
            }
            // The proxy is stored before the initialisation transaction runs. If that transaction
            // fails, the next call returns the cached proxy without sending it again.
            CommonUtils.cachedRenderer = cachedRenderer;
            try {
                final Context mapsRemoteContext2 = getMapsRemoteContext(activity);
                mapsRemoteContext2.getClass();
                final Resources resources = mapsRemoteContext2.getResources();
                final CreatorProxy cachedRenderer2 = CommonUtils.cachedRenderer;
                final IObjectWrapper wrappedResources = ObjectWrapper.wrap(resources);
                final int versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                // The parcel carries the wrapped resources interface first and then the version
                // int, which is the order the transaction reads them in.
                final Parcel data = cachedRenderer2.obtainData();
                ParcelWriter.writeInterface(data, wrappedResources);
                data.writeInt(versionCode);
                cachedRenderer2.transact(data, 6);
            }
            catch (RemoteException ex2) {
                // Remote failures are rethrown wrapped in RuntimeRemoteException.
                throw new RuntimeRemoteException(ex2);
            }
            return CommonUtils.cachedRenderer;
        }
        return cachedRenderer;
    }
    
    /**
     * Throws ParseException unless n is exactly 4. The message shows n in decimal and hex, e.g. 8 gives
     * "Expected size 4 got 8 (0x8)".
     */
    public static void checkSizeIsFour(final Parcel parcel, final int n) {
        if (n != 4) {
            final String hexString = Integer.toHexString(n);
            final StringBuilder sb = new StringBuilder(String.valueOf(hexString).length() + 46);
            sb.append("Expected size 4 got ");
            sb.append(n);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }
    
    /**
     * Inverse of booleanToByte: 0 gives FALSE, 1 gives TRUE, and any other byte, including the -1
     * written for null, gives null.
     */
    public static Boolean byteToBoolean(final byte b) {
        if (b == 0) {
            return Boolean.FALSE;
        }
        if (b != 1) {
            return null;
        }
        return Boolean.TRUE;
    }
    
    /**
     * Resolves the field size from the header, which may consume one extra int, and throws ParseException
     * unless it equals n.
     */
    public static void enforceSize(final Parcel parcel, int readSize, final int n) {
        // Example: header 0x00040003 has upper bits 0x0004, so the size is 4 and no extra int is
        // read.
        readSize = readSize(parcel, readSize);
        if (readSize != n) {
            final String hexString = Integer.toHexString(readSize);
            final StringBuilder sb = new StringBuilder(String.valueOf(hexString).length() + 46);
            sb.append("Expected size ");
            sb.append(n);
            sb.append(" got ");
            sb.append(readSize);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }
    
    /**
     * Returns the cached context. On the first call it tries DynamiteModule.load preferring the
     * remote module, and if that throws it logs the error and falls back to the Play Services
     * remote context.
     */
    public static Context getMapsRemoteContext(final Activity activity) {
        if (CommonUtils.appContext == null) {
            activity.getApplicationContext();
            try {
                CommonUtils.appContext = DynamiteModule.load(activity, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
                return CommonUtils.appContext;
            }
            catch (Exception ex) {
                if (!"com.google.android.gms.maps_dynamite".equals("com.google.android.gms.maps_dynamite")) {
                    try {
                        Log.d("r2", "Attempting to load maps_dynamite again.");
                        CommonUtils.appContext = DynamiteModule.load(activity, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
                        return CommonUtils.appContext;
                    }
                    catch (Exception ex2) {
                        Log.e("r2", "Failed to load maps module, use pre-Chimera", ex2);
                    }
                }
                else {
                    Log.e("r2", "Failed to load maps module, use pre-Chimera", ex);
                }
            }
            // The fallback context is cached as well, so the module load is attempted only once
            // per process.
            CommonUtils.appContext = GooglePlayServicesUtil.getRemoteContext((Context)activity);
            return CommonUtils.appContext;
        }
        return CommonUtils.appContext;
    }
    
    /**
     * newInstance needs an accessible no-argument constructor. An InstantiationException (for
     * example an abstract class or no such constructor) and an IllegalAccessException (constructor
     * not accessible) are each rethrown as IllegalStateException naming the class.
     */
    public static Object instantiateClass(final Class clazz) {
        try {
            return clazz.newInstance();
        }
        catch (InstantiationException ex) {
            final String name = clazz.getName();
            String s;
            if (name.length() != 0) {
                s = "Unable to instantiate the dynamic class ".concat(name);
            }
            else {
                s = new String("Unable to instantiate the dynamic class ");
            }
            throw new IllegalStateException(s);
        }
        catch (IllegalAccessException ex2) {
            final String name2 = clazz.getName();
            String s;
            if (name2.length() != 0) {
                s = "Unable to call the default constructor of ".concat(name2);
            }
            else {
                s = new String("Unable to call the default constructor of ");
            }
            throw new IllegalStateException(s);
        }
    }
    
    /**
     * False while ViewTarget.context is unset; otherwise true only if the caller or this
     * process holds the permission (0 is PERMISSION_GRANTED).
     */
    public static boolean hasPermission(final String s) {
        final Context context = ViewTarget.context;
        return context != null && context.checkCallingOrSelfPermission(s) == 0;
    }
    
    // Logcat truncates long lines, so the message is written in chunks of 4000 chars.
    public static void logChunked(final int n, String message) {
        // Writes only when logging is enabled and priority n is at least logLevel. A null or empty
        // message leaves length at 0, so nothing is written. Example: 9000 chars are written as
        // 0–4000, 4000–8000 and 8000–9000. The loop stops early if Log.println reports no bytes
        // written.
        int length = 0;
        if (!CommonUtils.loggingDisabled && CommonUtils.logLevel <= n) {
            if (!TextUtils.isEmpty((CharSequence)message)) {
                length = message.length();
            }
            int length2;
            for (int i = 0; i < length; i = length2) {
                if (4000 > length - i) {
                    length2 = length;
                }
                else {
                    length2 = i + 4000;
                }
                if (Log.println(n, "FlurryAgent", message.substring(i, length2)) <= 0) {
                    break;
                }
            }
        }
    }
    
    /**
     * Priority 6 is Log.ERROR, so these messages pass the default threshold of 5.
     */
    public static void logError(final String s) {
        logChunked(6, s);
    }
    
    /**
     * view is the first child and view2 the last. It returns 0 when there are no children, no
     * items or a missing view. Without smooth mode (b false) it counts the spanned items, e.g.
     * positions 3 and 7 give 5. In smooth mode it returns the pixel span from the start of view to
     * the end of view2, capped at the total space.
     */
    public static int computeScrollRange(final ScrollState state, final EdgeHelper helper, final View view, final View view2, final ChildLayout layout, final boolean b) {
        if (layout.childCount() == 0) {
            return 0;
        }
        if (state.itemCount() == 0) {
            return 0;
        }
        if (view == null || view2 == null) {
            return 0;
        }
        if (!b) {
            return Math.abs(ChildLayout.positionOf(view) - ChildLayout.positionOf(view2)) + 1;
        }
        return Math.min(helper.totalSpace(), helper.decoratedEnd(view2) - helper.decoratedStart(view));
    }
    
    /**
     * b2 counts the offset from the end: the items after the larger position. Otherwise it counts
     * the items before the smaller position. Smooth mode scales that count by the average pixels
     * per visible item and adds how far the first view sits before the start padding. Example: 5
     * visible items spanning 500 px give 100 px each; min 10 gives 1000, and with padding 0 and
     * start -30 the result is 1030.
     */
    public static int computeScrollOffset(final ScrollState state, final EdgeHelper helper, final View view, final View view2, final ChildLayout layout, final boolean b, final boolean b2) {
        if (layout.childCount() == 0) {
            return 0;
        }
        if (state.itemCount() == 0) {
            return 0;
        }
        if (view == null || view2 == null) {
            return 0;
        }
        final int min = Math.min(ChildLayout.positionOf(view), ChildLayout.positionOf(view2));
        final int max = Math.max(ChildLayout.positionOf(view), ChildLayout.positionOf(view2));
        int max2;
        if (b2) {
            max2 = Math.max(0, state.itemCount() - max - 1);
        }
        else {
            max2 = Math.max(0, min);
        }
        if (!b) {
            return max2;
        }
        return Math.round(max2 * (Math.abs(helper.decoratedEnd(view2) - helper.decoratedStart(view)) / (float)(Math.abs(ChildLayout.positionOf(view) - ChildLayout.positionOf(view2)) + 1)) + (helper.startAfterPadding() - helper.decoratedStart(view)));
    }
    
    /**
     * Without smooth mode this returns the full item count. In smooth mode it multiplies the
     * average pixels per visible item by the item count, e.g. 500 px over 5 items with 100 items
     * gives 10000, truncated by the int cast.
     */
    public static int computeScrollExtent(final ScrollState state, final EdgeHelper helper, final View view, final View view2, final ChildLayout layout, final boolean b) {
        if (layout.childCount() == 0) {
            return 0;
        }
        if (state.itemCount() == 0) {
            return 0;
        }
        if (view != null) {
            if (view2 != null) {
                if (!b) {
                    return state.itemCount();
                }
                return (int)((helper.decoratedEnd(view2) - helper.decoratedStart(view)) / (float)(Math.abs(ChildLayout.positionOf(view) - ChildLayout.positionOf(view2)) + 1) * state.itemCount());
            }
        }
        return 0;
    }
    
    /**
     * Only 1 selects CutCornerTreatment; 0 and every other value give RoundedCornerTreatment.
     */
    public static CornerTreatment createStrategy(final int n) {
        Object o;
        if (n != 0) {
            if (n != 1) {
                o = new RoundedCornerTreatment();
            }
            else {
                o = new CutCornerTreatment();
            }
        }
        else {
            o = new RoundedCornerTreatment();
        }
        return (CornerTreatment)o;
    }
    
    public static BufferPool createEmptyState() {
        return new BufferPool(0, null);
    }
    
    /**
     * A zero-size field returns null without calling the creator. Otherwise the position is reset
     * to start plus size after parsing, so bytes the creator left unread are skipped, and a
     * creator that read too far is moved back.
     */
    public static Parcelable readParcelable(final Parcel parcel, int readSize, final Parcelable.Creator creator) {
        readSize = readSize(parcel, readSize);
        final int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        final Parcelable parcelable = (Parcelable)creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readSize);
        return parcelable;
    }
    
    /**
     * Same size-bounded pattern as readParcelable: a zero size gives null, and the position ends
     * at the field end whatever readString consumed.
     */
    public static String readString(final Parcel parcel, int readSize) {
        readSize = readSize(parcel, readSize);
        final int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        final String string = parcel.readString();
        parcel.setDataPosition(dataPosition + readSize);
        return string;
    }
    
    /**
     * Same size-bounded pattern: a zero size gives null rather than an empty array.
     */
    public static Object[] readTypedArray(final Parcel parcel, int readSize, final Parcelable.Creator creator) {
        readSize = readSize(parcel, readSize);
        final int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        final Object[] typedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return typedArray;
    }
    
    /**
     * Throws ParseException unless the parcel position is exactly n, whether it is short of n or past it.
     */
    public static void checkNoOverread(final Parcel parcel, final int n) {
        if (parcel.dataPosition() == n) {
            return;
        }
        final StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(n);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }
    
    /**
     * Exact, case-sensitive match, so "post" is false. Unlike isUnsafeMethod, OPTIONS counts as
     * not mutating here.
     */
    public static boolean isMutatingMethod(final String s) {
        return s.equals("POST") || s.equals("PATCH") || s.equals("PUT") || s.equals("DELETE") || s.equals("MOVE");
    }
    
    /**
     * True only on a watch that also has the cn.google feature and runs below API 26. Both feature
     * checks are cached in static Booleans after their first query.
     */
    public static boolean isAndroidWearLegacy(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        if (CommonUtils.isWatch == null) {
            CommonUtils.isWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        if (CommonUtils.isWatch) {
            if (CommonUtils.isCnGoogle == null) {
                CommonUtils.isCnGoogle = context.getPackageManager().hasSystemFeature("cn.google");
            }
            if (CommonUtils.isCnGoogle && Build.VERSION.SDK_INT < 26) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Every method except exact GET and HEAD counts as unsafe, so OPTIONS and any unknown verb
     * return true.
     */
    public static boolean isUnsafeMethod(final String s) {
        return !s.equals("GET") && !s.equals("HEAD");
    }
    
    /**
     * The field must be 4 bytes, and any nonzero int reads as true.
     */
    public static boolean readBoolean(final Parcel parcel, final int n) {
        enforceSize(parcel, n, 4);
        return parcel.readInt() != 0;
    }
    
    /**
     * Only the low 8 bits of the int are kept, e.g. 0x1FF becomes -1.
     */
    public static byte readByte(final Parcel parcel, final int n) {
        enforceSize(parcel, n, 4);
        return (byte)parcel.readInt();
    }
    
    public static float readFloat(final Parcel parcel, final int n) {
        enforceSize(parcel, n, 4);
        return parcel.readFloat();
    }
    
    /**
     * Same size-bounded pattern: a zero size gives null, otherwise the strong binder is read and
     * the position moved to the field end.
     */
    public static IBinder readBinder(final Parcel parcel, int readSize) {
        readSize = readSize(parcel, readSize);
        final int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        final IBinder strongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readSize);
        return strongBinder;
    }
    
    public static int readInt(final Parcel parcel, final int n) {
        enforceSize(parcel, n, 4);
        return parcel.readInt();
    }
    
    // The upper 16 bits of the header hold the size; if they are all set, the size follows as its own int.
    public static int readSize(final Parcel parcel, final int n) {
        // Example: header 0x00100002 gives size 16, while 0xFFFF0005 makes the next int in the
        // parcel the size.
        if ((n & 0xFFFF0000) != 0xFFFF0000) {
            return (char)(n >> 16);
        }
        return parcel.readInt();
    }
    
    /**
     * Adds up the elevation of every ancestor that is a View and stores it in the drawable state.
     * It refreshes only when the sum changes, and does nothing when the overlay is missing or
     * disabled.
     */
    public static void updateScrollOffset(final View view, final ElevatedDrawable drawable) {
        final ElevationOverlay overlay = drawable.state.overlay;
        if (overlay == null) {
            return;
        }
        if (!overlay.enabled) {
            return;
        }
        float n;
        ViewParent parent;
        for (n = 0.0f, parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            final View view3 = (View)parent;
            n += ViewCompat.getElevation(view3);
        }
        final DrawableState state = drawable.state;
        if (state.parentElevation != n) {
            state.parentElevation = n;
            drawable.refresh();
        }
    }
    
    public static void setTooltip(final View view, CharSequence text) {
        // API 26 and later use the platform tooltip. Older versions use TooltipHandler.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(text);
        }
        else {
            final TooltipHandler pending = TooltipHandler.pending;
            // Any pending handler for this same view is cleared before the tooltip is replaced or
            // removed.
            if (pending != null && pending.anchor == view) {
                TooltipHandler.setPending(null);
            }
            // Empty or null text hides an active tooltip anchored to this view and removes the
            // long-click and hover hooks. Non-empty text constructs a TooltipHandler for the view,
            // which is not kept here.
            if (TextUtils.isEmpty(text)) {
                final TooltipHandler active = TooltipHandler.active;
                if (active != null && active.anchor == view) {
                    active.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            }
            else {
                new TooltipHandler(view, text);
            }
        }
    }
    
    /**
     * Moves past the field without reading it. readSize may first consume an extended size int.
     */
    public static void skipField(final Parcel parcel, int readSize) {
        readSize = readSize(parcel, readSize);
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }
    
    /**
     * Reads the object header, whose low 16 bits must equal 20293, and returns the object end
     * position, meaning the start after the size plus that size.
     */
    public static int readObjectHeader(final Parcel parcel) {
        final int header = parcel.readInt();
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        if ((char)header != 20293) {
            final String hexString = Integer.toHexString(header);
            String concat;
            if (hexString.length() != 0) {
                concat = "Expected object header. Got 0x".concat(hexString);
            }
            else {
                concat = new String("Expected object header. Got 0x");
            }
            throw new SafeParcelReader.ParseException(concat, parcel);
        }
        final int n = size + dataPosition;
        // The n >= dataPosition check rejects a negative size or int overflow. Example: size 100
        // at position 8 gives 108, which must not exceed dataSize.
        if (n >= dataPosition && n <= parcel.dataSize()) {
            return n;
        }
        final StringBuilder sb = new StringBuilder(54);
        sb.append("Size read is invalid start=");
        sb.append(dataPosition);
        sb.append(" end=");
        sb.append(n);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }
    
    /**
     * TRUE gives 1, FALSE gives 0 and null gives -1, so byteToBoolean can recover all three
     * states.
     */
    public static byte booleanToByte(final Boolean b) {
        byte b2;
        if (b != null) {
            byte b3;
            if (b) {
                b3 = 1;
            }
            else {
                b3 = 0;
            }
            b2 = b3;
        }
        else {
            b2 = -1;
        }
        return b2;
    }
}
