// Stands in for a renamed multi-kind ViewModelProvider.Factory; kind 15 is LoaderViewModel's.
package m3;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import app.loader.LoaderViewModel;

public class e_2 implements i0_2 {
    public final int kind;
    public final Object arg;

    public e_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public g0_2 b(Class modelClass) {
        if (kind == 15) {
            return new LoaderViewModel();
        }
        throw new IllegalArgumentException("Unknown factory kind " + kind);
    }
}
