// Stands in for androidx.lifecycle.ViewModelProvider.KeyedFactory under its renamed name:
// a is create(key, class), c is onRequery.
package androidx.lifecycle;

public abstract class j0_2 implements i0_2 {

    public abstract g0_2 a(Class modelClass, String key);

    @Override
    public g0_2 b(Class modelClass) {
        throw new UnsupportedOperationException("create(String, Class<?>) must be called on implementaions of KeyedFactory");
    }

    public void c(g0_2 viewModel) {
    }
}
