// Stands in for com.google.android.gms.tasks.TaskCompletionSource as a key of pending results.
package tasks;

public class ResultSource {
}
