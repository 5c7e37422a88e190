// Stands in for androidx.lifecycle.LifecycleOwner under its renamed name.
package androidx.lifecycle;

public interface q_2 extends LifecycleOwner {
}
