/*
 * Holds the loaders map for a loader manager, created through FACTORY; its a() override ends with
 * the map's used slots nulled and its count at zero.
 */
package app.loader;

import androidx.fragment.app.f1_2;
import androidx.lifecycle.g0_2;

import m.l_2;

import m3.e_2;

public final class LoaderViewModel extends g0_2 {

    public static final e_2 FACTORY = new e_2(15, null);

    public final l_2 loaders = new l_2();

    @Override
    public final void a() {
        l_2 map = loaders;
        if (map.c > 0) {
            f1_2.w(map.b[0]);
            throw null;
        }
        // drop the references held by the map and mark it empty
        Object[] elements = map.b;
        // Only the first c slots are in use, so only those are nulled.
        for (int i=0, size=map.c; i<size; ++i)
            elements[i] = null;
        map.c = 0;
    }
}
