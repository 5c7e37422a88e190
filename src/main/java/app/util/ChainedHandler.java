package app.util;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base class for handlers that participate in an ordered chain.
 */
public abstract class ChainedHandler
extends BaseStateMachine
implements Chain {

    public static final int DEFAULT = 0;

    public final Chain parent;
    public final ConcurrentLinkedQueue pending;
    /**
     * The field initializer gives 1, but the constructor immediately sets 2.
     */
    public volatile int state = 1;
    public AppHelper result;

    /**
     * @param parent next handler in the chain, or null if this handler is the last one.
     */
    public ChainedHandler(ChainedHandler parent) {
        super(ExecutorRegistry.forCategory(Category.CORE), false);
        this.parent = parent;
        this.pending = new ConcurrentLinkedQueue();
        this.state = 2;
    }

    public abstract void handle(Event event);

    /**
     * Accepts an event according to the current state.
     *
     * @param event event to dispatch.
     * @return processing result for the current state.
     */
    public final int enqueue(Event event) {
        int result = 1;
        // State is 1-based, hence the minus one. Ordinals 3 and 4 queue the event and return 3,
        // ordinal 5 handles it at once and returns 1, and anything else returns 2.
        switch (ChainStates.ordinals[this.state - 1]) {
            case 3:
            case 4:
                this.pending.add(event);
                event.markQueued();
                result = 3;
                break;
            case 5:
                handle(event);
                break;
            default:
                result = 2;
        }

        return result;
    }

    public void onReady() {
        return;
    }

    /**
     * Marks this handler as ready and passes readiness on to the parent.
     */
    public final void finish(AppHelper succeeded) {
        // State 3 is set before onReady, so the subclass sees the ready state.
        this.state = 3;
        this.result = succeeded;

        onReady();

        if (this.parent != null) {
            ((ChainedHandler) this.parent).finish(new AppHelper(this));
        } else {
            // Only the root runs pending work and reaches state 4; non-root handlers stay at 3.
            if (succeeded != null) succeeded.runPending();
            this.state = 4;
        }
    }

    @Override
    public int check(ChainRequest request) {
        Chain parent = this.parent;
        if (parent != null) {
            return parent.check(request);
        } else {
            return 2;
        }
    }

    public final void forwardToParent(Event event) {
        // Does nothing on the root handler.
        if (this.parent != null) {
            int result = ((ChainedHandler) this.parent).enqueue(event);
            Objects.toString(this.parent);
            androidx.fragment.app.f1_2.B(result);
        }
    }

}
