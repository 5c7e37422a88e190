// Stands in for androidx.lifecycle.ViewModel under its renamed name; a() is onCleared().
package androidx.lifecycle;

public abstract class g0_2 extends ViewModel {

    public void a() {
        onCleared();
    }
}
