/*
 * Turns a broadcast into a drawer selection: it reads the menuId extra and runs that item's action
 * on the activity's navigation menu.
 */
package view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdemex.factory.MainActivity;

/**
 * MainActivity's receiver for MainActivity.actionChangeContent (kind 1): acts as if the drawer item
 * named by the "menuId" extra were chosen.
 */
public final class ContentChangeReceiver extends BroadcastReceiver {

    public final int kind;
    public final MainActivity activity;

    public ContentChangeReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, which is passed on to the menu like any other id.
        int menuId = intent.getIntExtra("menuId", 0);
        activity.navView.getMenu().performIdentifierAction(menuId, 0);
    }
}
