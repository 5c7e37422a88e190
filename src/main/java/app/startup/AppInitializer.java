/*
 * Creates startup components on demand, building each one's declared dependencies first and
 * caching every result, so each component class is created at most once per AppInitializer.
 * getInstance returns one shared instance tied to the application context. initializeComponent
 * walks dependencies depth-first and uses the caller's inProgress set to detect cycles. It holds
 * the shared lock for the whole walk, so recursive calls re-enter it on the same thread while
 * other threads wait.
 */
package app.startup;

import android.content.Context;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public final HashSet initializing;

    /**
     * Maps each component class to the value its create returned, and is read and written only
     * under lock.
     */
    public final HashMap initialized;

    public final Context appContext;

    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the static instance does
        // not hold on to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: because instance is volatile, a thread that sees it non-null
        // also sees its fields fully set. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * inProgress must be the same set through the whole recursion. For example, if A depends on B
     * and B depends on A, then A is added, B is added, B's dependency A is found in the set, and
     * the call throws.
     */
    public final Object initializeComponent(Class componentClass, HashSet inProgress) {
        Object instance;
        synchronized (lock) {
            boolean tracing = Trace.isEnabled();
            try {
                if (tracing) {
                    Trace.beginSection(componentClass.getSimpleName());
                }
                // A component that is still being set up was reached again through its dependencies.
                if (inProgress.contains(componentClass)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", componentClass.getName()));
                }
                if (!this.initialized.containsKey(componentClass)) {
                    inProgress.add(componentClass);
                    try {
                        // Needs an accessible no-argument constructor. Any failure here, in
                        // dependencies or in create, including a cycle error from a nested call,
                        // is wrapped in StartupException.
                        Initializer component = (Initializer) componentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = component.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator it = dependencies.iterator();
                            while (it.hasNext()) {
                                final Class dependency = (Class) it.next();
                                if (!this.initialized.containsKey(dependency)) {
                                    initializeComponent(dependency, inProgress);
                                }
                            }
                        }
                        instance = component.create(this.appContext);
                        inProgress.remove(componentClass);
                        this.initialized.put(componentClass, instance);
                    } catch (Throwable th) {
                        throw new StartupException(th);
                    }
                } else {
                    instance = this.initialized.get(componentClass);
                }
            } finally {
                Trace.endSection();
            }
        }
        return instance;
    }
}
