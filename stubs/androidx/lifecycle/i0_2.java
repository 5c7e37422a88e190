// Stands in for androidx.lifecycle.ViewModelProvider.Factory under its renamed name; b is create.
package androidx.lifecycle;

public interface i0_2 {
    g0_2 b(Class modelClass);
}
