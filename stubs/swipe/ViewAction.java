// Stands in for androidx.core's AccessibilityViewCommand as SwipeDismissBehavior's dismiss action.
package swipe;

import android.view.View;

public interface ViewAction {
    /**
     * Takes no CommandArguments, unlike AccessibilityViewCommand.perform.
     */
    boolean dismissView(View view);
}
