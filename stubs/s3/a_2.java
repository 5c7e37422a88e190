// Kotlin runtime's ArrayAsCollection (arrayListOf's backing) under the name the shrunk build left.
package s3;

import java.util.AbstractList;

public final class a_2 extends AbstractList {

    public final Object[] values;

    public a_2(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
