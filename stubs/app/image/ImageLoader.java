// Stands in for Picasso (getInstance() = Picasso.get()) under the name the shrunk build left; hands on to
// the real com.squareup.picasso.Picasso.
package app.image;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
