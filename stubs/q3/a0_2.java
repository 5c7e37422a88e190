// Stands in for Picasso's RequestCreator under the name the shrunk build left: the app set its fields
// directly; a(view, callback) hands the request on to the real Picasso.
package q3;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class a0_2 {

    public final String url;
    /** the request's options (centerCrop, gravity) */
    public final y_2 b = new y_2();
    /** deferred: fit the image to the view (centerCrop needs it) */
    public boolean c;
    /** error drawable resource */
    public int d;

    public a0_2(String url) {
        this.url = url;
    }

    /** into(view, callback) */
    public void a(ImageView view, Callback callback) {
        RequestCreator request = Picasso.get().load(url);
        if (d != 0) {
            request.error(d);
        }
        if (c) {
            request.fit();
        }
        if (b.e) {
            request.centerCrop(b.f);
        }
        request.into(view, callback);
    }
}
