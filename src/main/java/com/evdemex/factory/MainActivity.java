/*
 * Sets up the app's main screen: onCreate builds a toolbar with a centred custom title, puts
 * HomeFragment into the content container, wires the navigation drawer and sets the drawer menu
 * from whether the shared preferences hold an "email" key. Back presses and the toolbar home
 * button go through the drawer and the fragment back stacks, and popToHome resets the title and
 * checked menu item after a successful pop. While the activity is started, contentReceiver is
 * recorded for actionChangeContent in the two tables of v0.b_2, and onStop removes every record
 * for it. Most methods depend on drawerLayout and navView, which only onCreate assigns.
 */
package com.evdemex.factory;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.CommonUtils;

import com.talrinia.basf.R;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;
import view.ContentChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.entry.ActivityHost;
import app.entry.HomeFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

public final class MainActivity extends AppCompatActivity implements ActivityHost {

    /**
     * Built from the fully qualified class name, so the action string is tied to this class; the
     * IntentFilter in onStart matches only this action.
     */
    public static final String actionChangeContent = MainActivity.class.getName() + ".ACTION_CHANGE_CONTENT";
    /**
     * Recorded in onStart and removed in onStop, so it is listed for the action only between those
     * two calls.
     */
    public final ContentChangeReceiver contentReceiver = new ContentChangeReceiver(1, this);

    public DrawerLayout drawerLayout;
    public NavigationView navView;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        View toolbar = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(R.id.toolbar)");
        // The toolbar must become the support action bar before getSupportActionBar() below can
        // return it for the custom title setup.
        setSupportActionBar((Toolbar) toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            View customView = View.inflate(this, R.layout.action_bar, null);
            // titleView stays null when there is no action bar, which is why every later use of it
            // is null-checked.
            titleView = (TextView) customView.findViewById(R.id.bar_title);

            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // With up enabled and the menu icon as its indicator, the home button shows a menu
            // icon; onOptionsItemSelected opens the drawer when it is tapped.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(-2, -2);
            // 17 is Gravity.CENTER
            lp.gravity = 17;
            actionBar.setCustomView(customView, lp);
        }

        if (titleView != null) {
            titleView.setText(R.string.app_name);
        }

        // Called here and again in onResume, so Google Play services are checked again whenever
        // the activity returns to the foreground.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = new HomeFragment();
        androidx.fragment.app.FragmentTransaction tran = fm.beginTransaction();
        // The replace is not added to the back stack, so back presses never pop the home fragment;
        // savedInstanceState is not checked, so a recreated activity installs a fresh
        // HomeFragment.
        tran.replace(R.id.content, fragment, null);
        tran.commit();

        View drawer = findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawer, "findViewById(R.id.drawer_layout)");
        drawerLayout = (DrawerLayout) drawer;

        View nav = findViewById(R.id.nav_view);
        Intrinsics.checkNotNullExpressionValue(nav, "findViewById(R.id.nav_view)");
        navView = (NavigationView) nav;
        // navView has to be assigned before the setLoggedIn call below, which reads it and throws
        // while it is unset.
        navView.setNavigationItemSelectedListener(new screens.MainNavListener(this));

        // CommonUtils.sharedPreferences must be set before this activity is created. Otherwise throw null
        // raises a NullPointerException and the activity fails to start.
        SharedPreferences prefs = CommonUtils.sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
        // Only the presence of the "email" key decides the menu state, whatever value is stored
        // under it.
        setLoggedIn(prefs.contains("email"));

    }

    /**
     * register true shows logout, false shows register. The header email appears only when
     * register is true and the stored text is not blank. Otherwise the email view is
     * GONE.
     */
    public final void setLoggedIn(boolean register) {
        NavigationView view = this.navView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavView");
            throw null;
        } else {
            Menu menu = view.getMenu();
            MenuItem registerItem = menu.findItem(R.id.menu_register);
            boolean registerVisible;
            if (!register) {
                registerVisible = true;
            } else {
                registerVisible = false;
            }

            registerItem.setVisible(registerVisible);
            menu.findItem(R.id.menu_logout).setVisible(register);
            view = this.navView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNavView");
                throw null;
            } else {
                // first child of the navigation header
                View email = view.getHeaderView(0).findViewById(R.id.user_email);

                SharedPreferences prefs = CommonUtils.sharedPreferences;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                    throw null;
                }
                String emailString = "";
                // A missing key returns the given default and a null result leaves emailString as
                // it was, so isBlank below never receives null.
                String storedEmail = prefs.getString("email", "");
                if (storedEmail != null) {
                    emailString = storedEmail;
                }
                if (register && !StringsKt.isBlank(emailString)) {
                    ((TextView)email).setText(emailString);
                    email.setVisibility(View.VISIBLE);
                } else {
                    email.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the result of popBackStackImmediate(). Only when that is true are the title and
     * the home menu item reset.
     */
    public final boolean popToHome() {
        // popBackStackImmediate runs the pop synchronously, so its result says at once whether an
        // entry existed; with an empty back stack it returns false and the title and checked item
        // stay as they are.
        boolean pop = getSupportFragmentManager().popBackStackImmediate();
        if (pop) {
            if (titleView != null) {
                titleView.setText(R.string.app_name);
            }

            NavigationView view = navView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNavView");
                throw null;
            }

            // Marks home as checked so the highlighted drawer item matches the screen shown after
            // the pop.
            view.setCheckedItem(R.id.menu_home);
        }

        return pop;
    }

    /**
     * Back is handled in this order: an open start drawer is closed first. Otherwise the first
     * fragment whose child manager pops an entry consumes it, then popToHome, and only then
     * the default behaviour.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        int gravity = Gravity.START;
        View startDrawer;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawer");
            throw null;
        } else {
            boolean isDrawerOpen = drawerLayout.isDrawerOpen(gravity);

            if (isDrawerOpen) {
                drawerLayout = this.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDrawer");
                    throw null;
                } else {
                    gravity = Gravity.START;
                    // Throws IllegalArgumentException when there is no start drawer.
                    drawerLayout.closeDrawer(gravity);
                }
            } else {
                // Stops at the first fragment whose child manager pops an entry, so the order of
                // getFragments() decides which one handles back.
                for (Fragment frag : (List<Fragment>) getSupportFragmentManager().getFragments()) {
                    // Each top-level fragment's nested back stack is tried before the activity's
                    // own, so nested navigation unwinds first.
                    FragmentManager fm = frag.getChildFragmentManager();
                    if (fm.popBackStackImmediate()) {
                        return;
                    }
                }

                // Next the activity back stack; false here means it held no entries.
                if (popToHome()) {
                    return;
                }

                // Reached only when nothing was closed or popped, so the default back handling,
                // which finishes the activity, runs last.
                super.onBackPressed();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        DrawerLayout drawerLayout = this.drawerLayout;
        int gravity;
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the home button set up in onCreate with the menu icon; tapping it
        // opens the start drawer and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawer");
                throw null;
            } else {
                gravity = Gravity.START;
                // Throws IllegalArgumentException when there is no start drawer.
                drawerLayout.openDrawer(gravity);
                return true;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // register the receiver for the change-content action
        v0.b_2 broadcastManager = v0.b_2.a(this);
        ContentChangeReceiver receiver = this.contentReceiver;
        IntentFilter filter = new IntentFilter(actionChangeContent);
        // Both tables are changed under the lock on broadcastManager.b, so the receiver's entry
        // and its per-action entries are added together.
        synchronized (broadcastManager.b) {
            // The same record object goes into the receiver's list in b and into each action's
            // list in c, which lets onStop find it in both.
            v0.a_2 record = new v0.a_2(receiver, filter);
            ArrayList records = (ArrayList) broadcastManager.b.get(receiver);
            if (records == null) {
                // Lists are created on first use; calling onStart twice without onStop would add a
                // second record to each list.
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            // The filter holds one action, so this loop runs once and adds the record under
            // actionChangeContent.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList actionRecords = (ArrayList) broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregister the receiver from every action it was registered for
        v0.b_2 broadcastManager = v0.b_2.a(this);
        ContentChangeReceiver receiver = this.contentReceiver;
        HashMap receivers = broadcastManager.b;
        synchronized (receivers) {
            // Removing the receiver's entry first means a second onStop gets null here and changes
            // nothing.
            ArrayList records = (ArrayList) broadcastManager.b.remove(receiver);
            if (records != null) {
                // The loops run backwards so remove(k) can delete entries without shifting ones
                // still to be visited.
                for (int i = records.size() - 1; i >= 0; i--) {
                    v0.a_2 record = (v0.a_2) records.get(i);
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList actionRecords = (ArrayList) broadcastManager.c.get(action);
                        if (actionRecords != null) {
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                v0.a_2 actionRecord = (v0.a_2) actionRecords.get(k);
                                // Matches by identity on b, so only this receiver's records leave
                                // the action list and records of other receivers for the same
                                // action stay.
                                if (actionRecord.b == receiver) {
                                    actionRecord.d = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action left with no records is dropped from c, so the table keeps
                            // no empty lists.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

}
