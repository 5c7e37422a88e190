// Stands in for the Play services tasks' completion listener (com.google.android.gms.tasks.OnCompleteListener).
package tasks;

public interface ResultCallbacks {
    void removeEntry(TaskResult result);
}
