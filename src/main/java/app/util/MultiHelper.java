/*
 * Groups unrelated helpers that read the two untyped fields primary and secondary in whatever way
 * the building constructor set them up. Every instance method casts those fields to its own
 * expected types and throws ClassCastException on an instance built for another purpose. Static
 * methods decide HTTP response cacheability and read or write a versioned string file. Instance
 * methods persist objects through a Snapshot, read a header-checked string, fetch or create view
 * models, and cache Play services availability codes. Others apply window insets to a bottom
 * sheet, dismiss a dialog, and choose a text classifier.
 */
package app.util;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import view.BottomSheetBehavior;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.WeakHashMap;

import compat.InsetsImpl;
import compat.InsetsListener;
import compat.WindowInsetsCompat;
import graphics.InsetsValues;
import signal.ConnectionCallbacks;
import app.io.StreamUtils;
import view.BottomSheetHolder;
import view.ExceptionForwarder;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.ViewUtils;

public final class MultiHelper
        implements ConnectionCallbacks, OnCompleteListener, InsetsListener {
    public Object primary;
    public Object secondary;
    public static MultiHelper instance;

    public MultiHelper(int kind) {
        // Any kind but 6 installs this object as the default uncaught exception handler,
        // keeping the previous handler
        if (kind != 6) {
            // primary becomes a weak-keyed map, and secondary keeps the previous default handler
            // so the installed ExceptionForwarder can reach it through this object.
            primary = new WeakHashMap<>();
            secondary = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionForwarder(this));
            return;
        }
        // For kind 6, primary is an unmodifiable set of fixed strings; HashSet accepts null, so a
        // null lookup also matches. secondary is set to the empty string.
        HashSet set = new HashSet<>();
        set.add("");
        set.add(null);
        set.add("null");
        set.add("9774d56d682e549c");
        set.add("dead00beef");
        primary = Collections.unmodifiableSet(set);
        secondary = "";
    }

    /**
     * Sets up readObjectFromFile and writeObjectToFile: secondary is the target file and primary
     * is a DelegatingSnapshot built from the name, version and codec.
     */
    public MultiHelper(File file, String name, int version, IndexedEntryLookup codec) {
        secondary = file;
        primary = new DelegatingSnapshot(new serial.SerializerSpec(name, version, codec, 1));
    }

    public MultiHelper(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * kind is ignored; the only difference from the two-argument constructor is the reversed
     * parameter order.
     */
    public MultiHelper(Object secondary, Object primary, int kind) {
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiHelper() {}

    // Only these status codes may be cached; 302 and 307 also need explicit freshness headers
    public static boolean isResponseCacheable(http.RequestInfo requestInfo,
                                              http.ResponseInfo responseData) {
        // Example: 200 passes straight to the no-store check, 500 returns false, and 302 with no
        // Expires, max-age -1 and neither public nor private returns false.
        int status = responseData.code;
        if (status != 200 && status != 410 && status != 414 && status != 501
                && status != 203 && status != 204) {
            if (status == 302 || status == 307) {
                if (responseData.header("Expires") == null
                        && responseData.cachePolicy().maxAgeSeconds == -1
                        && !responseData.cachePolicy().isPublic
                        && !responseData.cachePolicy().isPrivate) {
                    return false;
                }
            } else if (status != 300 && status != 301 && status != 308 && status != 404
                    && status != 405) {
                return false;
            }
        }
        // A no-store directive on either the response or the request forbids caching even for an
        // allowed status.
        return !responseData.cachePolicy().noStore && !requestInfo.cachePolicy().noStore;
    }

    /**
     * The file format is an int version that must equal 1, followed by one UTF string. Any other
     * version, a missing file or any read error yields null, because the built stack-trace string
     * is discarded.
     */
    public static String readStoredString() {
        File file = ViewTarget.context.getFileStreamPath(".flurryb.");
        String result = null;
        if (file != null && file.exists()) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new FileInputStream(file));
                if (1 == dis.readInt()) {
                    result = dis.readUTF();
                }
            } catch (Throwable t) {
                Log.getStackTraceString(t);
            } finally {
                StreamUtils.closeQuietly(dis);
            }
        }
        return result;
    }

    @Override
    public final void endAnimation() {
        ((Animator) secondary).end();
    }

    /**
     * Writes the format readStoredString expects. Null or empty content and a parent directory
     * that cannot be created both return without writing anything.
     */
    public static void writeStoredString(String content) {
        if (TextUtils.isEmpty(content)) return;
        File file = ViewTarget.context.getFileStreamPath(".flurryb.");
        if (!FileUtils.createParentDir(file)) return;
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));
            dos.writeInt(1);
            dos.writeUTF(content);
        } catch (Throwable t) {
            Log.getStackTraceString(t);
        } finally {
            StreamUtils.closeQuietly(dos);
        }
    }

    /**
     * A null or missing file yields null. The getName() calls do not affect the result.
     */
    public final Object readObjectFromFile() {
        if (secondary == null) return null;
        File file = (File) secondary;
        if (!file.exists()) {
            ((File) secondary).getName();
            return null;
        }
        FileInputStream fis = null;
        boolean errorOccurred = false;
        Object result = null;
        try {
            fis = new FileInputStream((File) secondary);
            // primary must be a Snapshot here, so only instances from the file-and-codec
            // constructor are valid.
            result = ((Snapshot) primary).read(fis);
        } catch (Exception e) {
            // The file is deleted when it cannot be read
            ((File) secondary).getName();
            Log.getStackTraceString(e);
            errorOccurred = true;
        } finally {
            StreamUtils.closeQuietly(fis);
            if (errorOccurred) {
                ((File) secondary).getName();
                ((File) secondary).delete();
            }
        }
        return result;
    }

    public final void writeObjectToFile(Object obj) {
        FileOutputStream fos = null;
        boolean errorOccurred = false;
        try {
            // A directory failure is turned into an exception so it shares the logging and
            // deletion path below.
            if (!FileUtils.createParentDir((File) secondary)) {
                throw new IOException("Cannot create parent directory!");
            }
            fos = new FileOutputStream((File) secondary);
            ((Snapshot) primary).write(fos, obj);
        } catch (Exception e) {
            ((File) secondary).getName();
            Log.getStackTraceString(e);
            errorOccurred = true;
        } finally {
            StreamUtils.closeQuietly(fos);
        }
        // The file is deleted when writing fails
        if (errorOccurred) {
            ((File) secondary).getName();
            ((File) secondary).delete();
        }
    }

    public final String readFirstStoredString() {
        File dir = ViewTarget.context.getFilesDir();
        if (dir == null) return null;
        // Only the first name accepted by the filter is read; File.list does not guarantee any
        // order, so with several matches the chosen file may vary.
        String[] candidates = dir.list(new FilenameFilter(2, this));
        if (candidates == null || candidates.length == 0) return null;
        String name = candidates[0];
        File file = ViewTarget.context.getFileStreamPath(name);
        if (file == null || !file.exists()) return null;
        DataInputStream dis = null;
        String result = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));
            // The file must start with two unsigned shorts equal to 46586 and 2. The first UTF
            // string is then skipped and the second is returned.
            if (46586 == dis.readUnsignedShort() && 2 == dis.readUnsignedShort()) {
                dis.readUTF();
                result = dis.readUTF();
            }
        } catch (Throwable t) {
            Log.getStackTraceString(t);
        } finally {
            StreamUtils.closeQuietly(dis);
        }
        return result;
    }

    @Override
    public final void onComplete(Task result) {
        ((CacheManager) primary).pending.remove((TaskCompletionSource) secondary);
    }

    public final androidx.lifecycle.g0_2 getViewModel(Class modelClass) {
        // Local and anonymous classes have no canonical name, so they cannot form a key.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        androidx.lifecycle.g0_2 viewModel =
                (androidx.lifecycle.g0_2) ((androidx.lifecycle.k0_2) primary).a.get(key);
        // A stored object of the requested class is reused and, for a j0_2 factory, passed to c().
        if (modelClass.isInstance(viewModel)) {
            androidx.lifecycle.i0_2 factory = (androidx.lifecycle.i0_2) secondary;
            if (factory instanceof androidx.lifecycle.j0_2) {
                ((androidx.lifecycle.j0_2) factory).c(viewModel);
            }
        } else {
            androidx.lifecycle.i0_2 factory = (androidx.lifecycle.i0_2) secondary;
            // Otherwise the factory creates one: j0_2 factories receive the key via a(), and
            // others use b(). The result replaces the stored entry, and any displaced object has
            // a() called on it.
            viewModel = factory instanceof androidx.lifecycle.j0_2
                    ? ((androidx.lifecycle.j0_2) factory).a(modelClass, key)
                    : factory.b(modelClass);
            androidx.lifecycle.g0_2 previous =
                    (androidx.lifecycle.g0_2) ((androidx.lifecycle.k0_2) primary).a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        return viewModel;
    }

    public final int resolvePlayServicesCode(Context context, BaseGmsClient client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        int version = client.getMinApkVersion();
        // -1 marks a version not yet in the cache.
        int code = ((SparseIntArray) this.secondary).get(version, -1);
        if (code == -1) {
            // A higher version already known to be available means this one is too
            code = 0;
            int i = 0;
            while (true) {
                if (i >= ((SparseIntArray) this.secondary).size()) {
                    code = -1;
                    break;
                }
                int key = ((SparseIntArray) this.secondary).keyAt(i);
                if (key > version && ((SparseIntArray) this.secondary).get(key) == 0) {
                    break;
                }
                i++;
            }
            if (code == -1) {
                code = ((GoogleApiAvailabilityLight) this.primary).isGooglePlayServicesAvailable(context, version);
            }
            ((SparseIntArray) this.secondary).put(version, code);
        }
        return code;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BottomSheetHolder holder = (BottomSheetHolder) secondary;
        layout.WindowPadding padding = (layout.WindowPadding) primary;
        // Padding is rebuilt from the saved starting values on every dispatch, so repeated insets
        // do not accumulate.
        int startLeft = padding.start, startRight = padding.end, startBottom = padding.bottom;
        InsetsImpl impl1 = insets.mImpl;
        InsetsValues impl2 = impl1.getInsets(7);
        InsetsValues impl3 = impl1.getInsets(32);
        BottomSheetBehavior behaviorRef = (BottomSheetBehavior) holder.behavior;
        behaviorRef.v = impl2.top;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();

        boolean useBottom = behaviorRef.n;
        if (useBottom) {
            behaviorRef.u = insets.getSystemWindowInsetBottom();
            paddingBottom = startBottom + behaviorRef.u;
        }

        if (behaviorRef.o) {
            // In RTL layouts the left side uses the end padding. Example: start 8, end 16, RTL,
            // left inset 24 gives a left padding of 16 + 24 = 40.
            paddingLeft = (isRtl ? startRight : startLeft) + impl2.left;
        }

        if (behaviorRef.p) {
            paddingRight = (isRtl ? startLeft : startRight) + impl2.right;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (behaviorRef.r && params.leftMargin != impl2.left) {
            params.leftMargin = impl2.left;
            changed = true;
        }
        if (behaviorRef.s && params.rightMargin != impl2.right) {
            params.rightMargin = impl2.right;
            changed = true;
        }
        if (behaviorRef.t && params.topMargin != impl2.top) {
            params.topMargin = impl2.top;
            changed = true;
        }
        // Layout params are reapplied only when a margin actually changed, avoiding a needless
        // layout request.
        if (changed) {
            view.setLayoutParams(params);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);

        if (holder.handleGestureInsets) {
            behaviorRef.l = impl3.bottom;
        }
        // G() runs only when the bottom or gesture inset values may have been updated.
        if (useBottom || holder.handleGestureInsets) {
            behaviorRef.G();
        }
        return insets;
    }

    /**
     * The controller's current value is cleared and refreshed before the dialog is dismissed. The
     * dismiss only happens if the dialog is showing.
     */
    public final void dismissDialog() {
        ((dialog.DialogController) ((binding.ViewHolder) primary).controller).current.set(null);
        ((dialog.DialogController) ((binding.ViewHolder) primary).controller).refresh();
        if (((Dialog) secondary).isShowing()) {
            ((Dialog) secondary).dismiss();
        }
    }

    public final TextClassifier getTextClassifier() {
        // An explicitly set classifier wins; otherwise the system one is used, or NO_OP when the
        // manager is unavailable.
        if ((TextClassifier) primary == null) {
            TextClassificationManager textclassificationmanager = (TextClassificationManager)((TextView)secondary).getContext().getSystemService(TextClassificationManager.class);
            return textclassificationmanager != null ? textclassificationmanager.getTextClassifier() : TextClassifier.NO_OP;
        }
        return (TextClassifier) primary;
    }
}
