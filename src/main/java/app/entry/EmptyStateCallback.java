/*
 * Reveals an empty-state placeholder in a screen's root view when there is nothing to list.
 * Invoking it with no arguments makes no_posts, no_services or no_events visible, according to the
 * kind fixed at construction. It only shows the placeholder and leaves every other view as it was.
 */
package app.entry;

import android.view.View;

import com.talrinia.basf.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyStateCallback extends Lambda implements Function0 {
    // 0 = posts, 1 = services, otherwise events
    public final int kind;
    public final View view;

    public EmptyStateCallback(View view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        // Every branch ends in showEmptyState, which makes the real choice on kind, and the result
        // is Unit.INSTANCE whatever the kind.
        switch (this.kind) {
            case 0:
                showEmptyState();
                return unitResult;
            case 1:
                showEmptyState();
                return unitResult;
            default:
                showEmptyState();
                return unitResult;
        }
    }

    public final void showEmptyState() {
        switch (this.kind) {
            case 0:
                this.view.findViewById(R.id.no_posts).setVisibility(0);
                return;
            case 1:
                this.view.findViewById(R.id.no_services).setVisibility(0);
                return;
            default:
                this.view.findViewById(R.id.no_events).setVisibility(0);
                return;
        }
    }
}
