// Stands in for androidx.collection.SparseArrayCompat under its renamed name (its private values
// array b and size c are read directly).
package m;

public class l_2 {
    public int[] a = new int[10];
    public Object[] b = new Object[10];
    public int c;
}
