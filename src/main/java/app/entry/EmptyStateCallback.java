package app.entry;

import android.view.View;

import com.talrinia.basf.R;

import app.callback.VoidCallback;
import app.lambda.CallbackBase;
import app.result.UnitResult;

/**
 * Reveals the empty-state view for one list. Kind selects which view is shown.
 */
public final class EmptyStateCallback extends CallbackBase implements VoidCallback {
    // 0 = posts, 1 = services, otherwise events
    public final int kind;
    public final View view;

    public EmptyStateCallback(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // app.callback.VoidCallback
    public final Object invoke() {
        UnitResult unitResult = UnitResult.INSTANCE;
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

    /**
     * This only makes the view visible; nothing here hides it again.
     */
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
