/*
 * Acts as a multi-role helper: one class serves as log sink, swipe-dismiss action, drawer insets
 * listener, navigation menu callback and state and event plumbing. The int kind and the untyped
 * target given at construction decide which role an instance plays. Each callback casts target to
 * the type its role needs, so an instance must only be passed where that cast holds, or a
 * ClassCastException follows. The static broadcast methods send one message to every helper in
 * LogRegistry.handlers at a fixed priority.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.entry.ArLauncherFragment;
import app.entry.LoginFragment;
import app.entry.PostsFragment;
import app.entry.ServicesFragment;
import app.events.AgendaFragment;

import com.squareup.picasso.LruCache;
import kotlin.jvm.internal.Intrinsics;
import graphics.InsetsValues;
import helpers.CachedFileLocator;
import hooks.Hook;
import logging.LogRegistry;
import menu.MenuCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import navdrawer.DrawerHook;
import navdrawer.NavMenuPresenter;
import navdrawer.ScrimLayout;
import observers.StateObserver;
import screens.LogoutConfirmListener;
import screens.MainNavListener;
import sessions.SessionListener;
import state.StateHolder;
import state.StateValue;
import swipe.ViewAction;
import kotlin.Pair;
import androidx.appcompat.app.AlertDialog;
import compat.InsetsListener;
import androidx.core.view.ViewCompat;
import viewsupport.ViewSupport;
import compat.WindowInsetsCompat;

import com.talrinia.basf.R;
import com.evdemex.factory.MainActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDirection;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppHelper implements Hook, ViewAction, DrawerHook, InsetsListener, MenuCallback {
    /**
     * Selects the role. runPending branches on it (1 drains events, anything else posts to a
     * handler), and the (int, int) constructor uses it to pick what target holds. Values set in
     * this class include 2, 3, 8, 16, 18, 21 and 22.
     */
    public int kind;

    /**
     * Object the current role works on; every method casts it to the type that role expects.
     */
    public Object target;

    /**
     * Role 18: wraps an image memory cache whose capacity is size.
     */
    public AppHelper(int size) {
        kind = 18;
        target = new LruCache(size);
    }

    // Cache size: a seventh of the app's memory class (large heap if requested), in bytes.
    public AppHelper(Context context) {
        // Worked example: a memory class of 192 gives 192 * 1048576 / 7 = 28,760,941 bytes. The
        // multiplication is done in long before the cast back to int, so it cannot overflow int
        // first.
        this((int) (((context.getApplicationInfo().flags & 0x100000) != 0 ? ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass() : ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()) * 1048576L / 7L));
    }

    /**
     * Logs at WARN through every registered helper; broadcastGroup and broadcastHeader below do
     * the same at ERROR and DEBUG.
     */
    public static void broadcastEvent(Object... objects) {
        for (AppHelper helper : LogRegistry.handlers) {
            // Throws NullPointerException on a null registry entry before anything is logged.
            helper.getClass();
            helper.log(Log.WARN, objects);
        }
    }

    public static void broadcastGroup(Object... objects) {
        for (AppHelper helper : LogRegistry.handlers) {
            helper.getClass();
            helper.log(Log.ERROR, objects);
        }
    }

    public static void broadcastHeader(Object... objects) {
        for (AppHelper helper : LogRegistry.handlers) {
            helper.getClass();
            helper.log(Log.DEBUG, objects);
        }
    }

    // As a planted log tree: writes the message's parts at the given priority.
    public final void log(int priority, Object... objects) {
        // Arrays.toString joins the parts in brackets, e.g. ("a", 3) is written as "[a, 3]" under
        // the tag "AppHelper".
        Log.println(priority, "AppHelper", Arrays.toString(objects));
    }

    public AppHelper(ChainedHandler handler) {
        // Role 3: runPending's default branch then posts work to this handler.
        this(3, handler);
    }

    /**
     * Closing the menu needs no action in any role.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu) {
    }

    /**
     * Configures the given behavior without storing it; target is left unset.
     */
    public AppHelper(SwipeDismissBehavior behavior0) {
        kind = 16;
        behavior0.getClass();
        // The clamps keep both fade distances within 0..1, so 0.1 and 0.6 pass through unchanged.
        behavior0.setStartAlphaSwipeDistance(Math.min(Math.max(0, 0.1F), 1));
        behavior0.setEndAlphaSwipeDistance(Math.min(Math.max(0, 0.6F), 1));
        behavior0.setSwipeDirection(0);
    }

    /**
     * Role 1 flushes and drains an event manager on the caller's thread; every other role hands a
     * HandlerTask of kind 5 wrapping this helper to the ChainedHandler in target.
     */
    public final void runPending() {
        switch(kind) {
            case 1:
                ((EventManager)((DelayedTask)target).manager).state = 3;
                EventManager manager = (EventManager)((DelayedTask)target).manager;
                int count = EventManager.instanceCount;
                // The state is set to 3 before flushing and to 4 after, so code checking the state
                // can tell a flush in progress from the draining phase.
                manager.flush();
                ((EventManager)((DelayedTask)target).manager).state = 4;
                EventManager eventManager = (EventManager)((DelayedTask)target).manager;
                // Drains the queue in FIFO order; each event is prepared before dispatch, and
                // events enqueued during dispatch are also processed before the loop ends.
                while(true) {
                    ConcurrentLinkedQueue pendingEvents = eventManager.pendingEvents;
                    if(pendingEvents.peek() == null) {
                        break;
                    }
                    Event event = (Event)pendingEvents.poll();
                    event.prepare();
                    eventManager.dispatch(event);
                }
                break;
            default:
                ((ChainedHandler)target).post(new HandlerTask(5, this));
                break;
        }
    }

    /**
     * Synchronized on this helper. Role 21 stores a LinkedHashSet in target, so removing an absent
     * listener does nothing.
     */
    public final synchronized void unregister(SessionListener listener) {
        ((Set)target).remove(listener);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Allocates the rectangle lazily on the first insets pass and then reuses it.
        if(((ScrimLayout)target).insetsRect == null) {
            ((ScrimLayout)target).insetsRect = new Rect();
        }
        ((ScrimLayout)target).insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        NavigationView navigationView = (NavigationView)((ScrimLayout)target);
        NavMenuPresenter presenter = ((ScrimLayout)target).h;
        presenter.getClass();
        int topInset = insets.getSystemWindowInsetTop();
        // Top padding only changes when the top inset does. It equals the inset only when the
        // header is empty and the drawer sits behind the status bar. For example, an inset of 63
        // with no header child gives a top padding of 63, while any header child gives 0.
        if(presenter.topInset != topInset) {
            presenter.topInset = topInset;
            int topPadding = presenter.headerLayout.getChildCount() != 0 || !presenter.behindStatusBar ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
        }
        View paddedView = presenter.menuView;
        // Bottom padding follows the bottom inset on every pass, so the last menu items stay clear
        // of the navigation bar.
        paddedView.setPadding(0, paddedView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
        ViewSupport.dispatchApplyWindowInsets(presenter.headerLayout, insets);
        // Drawing is skipped when all insets are zero or there is no foreground to paint over
        // them.
        boolean z = insets.mImpl.getSystemWindowInsets().equals(InsetsValues.NONE) || ((ScrimLayout)target).insetForeground == null;
        ((ScrimLayout)target).setWillNotDraw(z);
        ViewCompat.postInvalidateOnAnimation(navigationView);
        // Returns the insets consumed, so children of the layout do not receive them again.
        return insets.mImpl.consumeSystemWindowInsets();
    }

    @Override
    public final boolean dismissView(View view) {
        // Dismisses instantly instead of animating: the view is moved one full width sideways and
        // made fully transparent.
        if(((SwipeDismissBehavior)target).canSwipeDismissView(view)) {
            boolean z = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int direction = SwipeDirection.of((SwipeDismissBehavior)target);
            // Direction 0 in RTL or direction 1 in LTR moves left; any other case moves right. For
            // example, a 300 px wide view with direction 0 in LTR is shifted by +300.
            view.offsetLeftAndRight((direction == 0 && z || direction == 1 && !z ? -view.getWidth() : view.getWidth()));
            view.setAlpha(0);
            ((SwipeDismissBehavior)target).getClass();
            return true;
        }
        return false;
    }

    /**
     * Stores the value, calls onStateReady once on each waiting observer, then clears the
     * observers and the pending slot, so each observer is notified once per registration.
     */
    public final void updateState(StateValue value) {
        ((StateHolder)target).value = value;
        for(Object observer: ((StateHolder)target).observers) {
            StateValue current = ((StateHolder)target).value;
            ((StateObserver)observer).onStateReady();
        }
        ((StateHolder)target).observers.clear();
        ((StateHolder)target).pending = null;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuBuilder menu, MenuItem menuItem) {
        boolean z = false;
        // target is the drawer listener that runs this handler (screens.MainNavListener).
        Object listener = target;
        if(listener != null) {
            MainNavListener navListener = (MainNavListener)listener;
            navListener.getClass();
            String action = MainActivity.actionChangeContent;
            MainActivity activity = navListener.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(menuItem, "item");
            switch(menuItem.getItemId()) {
                case R.id.menu_contact:
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@company.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.contact_email_subject));
                    // The SENDTO mailto: selector limits the chooser to email apps, while the SEND
                    // intent still carries the address and subject.
                    intent.setSelector(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")));
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.contact_email_chooser)));
                    break;
                case R.id.menu_facebook:
                    // The social and web items open external pages through
                    // CachedFileLocator.openUrl.
                    CachedFileLocator.openUrl(activity, "https://www.facebook.com/examplepage/");
                    break;
                case R.id.menu_home:
                    activity.popToHome();
                    break;
                case R.id.menu_instagram:
                    CachedFileLocator.openUrl(activity, "https://www.instagram.com/examplepage/");
                    break;
                case R.id.menu_logout:
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.are_you_sure);
                    // A null negative listener means No simply dismisses the dialog.
                    dialogBuilder.setNegativeButton(R.string.no, null);
                    dialogBuilder.setPositiveButton(R.string.ok, new LogoutConfirmListener(activity));
                    dialogBuilder.create().show();
                    break;
                case R.id.menu_twitter:
                    CachedFileLocator.openUrl(activity, "https://twitter.com/examplepage/");
                    break;
                case R.id.menu_web:
                    CachedFileLocator.openUrl(activity, "https://www.company.example/");
                    break;
                default:
                    // Remaining items map to a fragment and its title resource; an unknown id
                    // leaves screen null and only updates the check state and closes the drawer.
                    Pair screen = null;
                    switch(menuItem.getItemId()) {
                        case R.id.menu_agenda:
                            screen = new Pair(new AgendaFragment(), R.string.agenda);
                            break;
                        case R.id.menu_ar:
                            screen = new Pair(new ArLauncherFragment(), R.string.ar_exp);
                            break;
                        case R.id.menu_posts:
                            screen = new Pair(new PostsFragment(), R.string.posts);
                            break;
                        case R.id.menu_register:
                            screen = new Pair(new LoginFragment(), R.string.register);
                            break;
                        case R.id.menu_services:
                            screen = new Pair(new ServicesFragment(), R.string.services);
                            break;
                    }
                    if(screen != null) {
                        Object fragment = screen.getFirst();
                        int titleRes = ((Number)screen.getSecond()).intValue();
                        Class fragmentClass = ((Fragment)fragment).getClass();
                        // The fragment's simple class name is its tag, so choosing the screen
                        // already shown finds it and neither changes the title nor recreates it.
                        String tag = fragmentClass.getSimpleName();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if(fragmentManager.findFragmentByTag(tag) == null) {
                            TextView titleView = activity.titleView;
                            if(titleView != null) {
                                titleView.setText(titleRes);
                            }
                            // Pops the current top back-stack entry before pushing the new one, so
                            // switching between drawer screens replaces the previous screen's
                            // entry rather than stacking them.
                            fragmentManager.popBackStack();
                            FragmentManager manager = activity.getSupportFragmentManager();
                            manager.getClass();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                            transaction.replace(R.id.content, ((Fragment)fragment), tag);
                            // addToBackStack would reject a transaction that disallows it; this
                            // check throws the same error before it is attempted.
                            if(!transaction.isAddToBackStackAllowed()) {
                                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                            }
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                    break;
            }
            NavigationView navView = activity.navView;
            if(navView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNavView");
                throw null;
            }
            // Clears the old checked item before checking the new one; non-checkable items such as
            // links leave nothing checked.
            MenuItem checkedItem = navView.getCheckedItem();
            if(checkedItem != null) {
                checkedItem.setChecked(false);
            }
            if(menuItem.isCheckable()) {
                menuItem.setChecked(true);
            }
            DrawerLayout drawer = activity.drawerLayout;
            if(drawer != null) {
                drawer.closeDrawers();
                z = true;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawer");
                throw null;
            }
        }
        return z;
    }

    /**
     * Kind 21 gives a listener set and kind 22 a ThreadLocal. Any other kind builds a whole event
     * pipeline and stores its head system in target; dummy is never read.
     */
    public AppHelper(int type, int dummy) {
        kind = type;
        switch(kind) {
            case 21: {
                target = new LinkedHashSet();
                return;
            }
            case 22: {
                target = new ThreadLocal();
                return;
            }
        }
        EventSystem system = new EventSystem();
        EventManager manager = new EventManager(null);
        manager.sink = null;
        manager.source = null;
        manager.enabled = true;
        manager.scheduler = null;
        manager.scheduler = new EventScheduler();
        FrameManager frameManager = new FrameManager(manager);
        frameManager.requiredFrames = new EnumMap(FrameType.class);
        frameManager.optionalFrames = new EnumMap(FrameType.class);
        // Registers the first 18 required frame types and the first optional type with empty
        // (null) slots, so REQUIRED_TYPES must hold at least 18 entries.
        for(int index = 0; index < 18; ++index) {
            FrameType frameType = FrameManager.REQUIRED_TYPES[index];
            frameManager.requiredFrames.put(frameType, null);
        }
        FrameType optionalType = FrameManager.OPTIONAL_TYPES[0];
        frameManager.optionalFrames.put(optionalType, null);
        FrameStage stage = new FrameStage(frameManager);
        EventPipeline pipeline = new EventPipeline(stage);
        // The collection's owner is a role-2 helper wrapping the pipeline it belongs to.
        AppHelper owner = new AppHelper(2, pipeline);
        pipeline.collectors = new ArrayList();
        EventCollection collection = new EventCollection();
        collection.paused = false;
        collection.current = null;
        collection.previous = null;
        // All three timestamps start at Long.MIN_VALUE, and the batch size is fixed at 1.
        collection.startMillis = 0x8000000000000000L;
        collection.stopMillis = 0x8000000000000000L;
        collection.lastMillis = 0x8000000000000000L;
        collection.minBatch = 1;
        collection.maxBatch = 1;
        collection.owner = owner;
        if(collection.frames == null) {
            collection.frames = new HashMap();
        }
        // Clearing the map, even if freshly created, leaves exactly the six frame types below as
        // keys.
        collection.frames.clear();
        collection.frames.put(FrameType.SESSION_INFO, null);
        collection.frames.put(FrameType.APP_STATE, null);
        collection.frames.put(FrameType.APP_INFO, null);
        collection.frames.put(FrameType.REPORTED_ID, null);
        collection.frames.put(FrameType.DEVICE_PROPERTIES, null);
        collection.frames.put(FrameType.SESSION_ID, null);
        collection.started = new AtomicBoolean(false);
        pipeline.collectors.add(collection);
        system.head = new PipelineEntry(pipeline);
        target = system;
    }

    public AppHelper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Role 8 wraps the toggle group.
        this(8, materialButtonToggleGroup);
    }

    /**
     * Stores the role and object without checks; a mismatched pair fails only later, when a method
     * casts target.
     */
    public AppHelper(int type, Object object) {
        kind = type;
        target = object;
    }
}
