package app.util;

/**
 * A task the TaskDispatcher keeps track of.
 */
public abstract class TaskRecord implements Runnable {
}
