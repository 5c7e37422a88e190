/*
 * Logs the user out when the dialog's positive button is pressed: it removes the stored email from
 * the shared preferences and then tells the activity it is logged out.
 */
package screens;

import android.content.DialogInterface;

import app.util.CommonUtils;

import com.evdemex.factory.MainActivity;

/**
 * The logout dialog's positive button: forgets the stored email, so the drawer offers register again.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LogoutConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes to disk in the background, but the in-memory preferences lose the key at
        // once, so later reads see no email.
        CommonUtils.sharedPreferences.edit().remove("email").apply();
        activity.setLoggedIn(false);
    }
}
