// Stands in for Picasso's Request.Builder (centerCrop and its gravity) under the name the shrunk build left.
package app.image;

public final class ImageOptions {

    public boolean centerCrop;
    public int gravity;
}
