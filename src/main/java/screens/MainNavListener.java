/*
 * Connects the drawer to AppHelper. Each selection builds a new AppHelper with this listener as
 * its target and returns that handler's answer, which tells NavigationView whether to mark the
 * item as selected.
 */
package screens;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.util.AppHelper;

import com.evdemex.factory.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * MainActivity's drawer listener. The handler itself is AppHelper.onNavigationItemSelected, which
 * reads this listener (and its activity) from its target.
 */
public final class MainNavListener implements NavigationView.OnNavigationItemSelectedListener {

    // AppHelper's kind for the drawer handler; the handler does not switch on it.
    public static final int KIND = 30;

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Null goes in as the handler's first argument, because the handler reaches the activity
        // through this listener instead.
        return new AppHelper(KIND, this).onNavigationItemSelected(null, item);
    }
}
