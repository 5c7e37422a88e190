// Stands in for com.google.android.gms.tasks.Task as handed to a completion listener.
package tasks;

public class TaskResult {
}
