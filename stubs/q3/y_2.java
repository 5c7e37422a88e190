// Stands in for Picasso's Request.Builder (centerCrop and its gravity) under the name the shrunk build left.
package q3;

public final class y_2 {

    /** centerCrop */
    public boolean e;
    /** centerCrop gravity */
    public int f;
}
