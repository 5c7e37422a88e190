/*
 * Turns a click into an action chosen by kind at construction. Only kind 2 does anything: it casts
 * the target to Activity and finishes it, so the target must be an Activity for that kind.
 */
package view;

import android.app.Activity;
import android.view.View;

/**
 * A click listener whose action is picked by kind; kind 2 closes the target activity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
