// Stands in for Picasso (q3.u_2.d() = Picasso.get(), e(url) = load) under the name the shrunk build left;
// hands on to the real com.squareup.picasso.Picasso.
package q3;

public final class u_2 {

    private static final u_2 INSTANCE = new u_2();

    public static u_2 d() {
        return INSTANCE;
    }

    public a0_2 e(String url) {
        return new a0_2(url);
    }
}
