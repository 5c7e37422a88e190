// Stands in for Picasso's RequestCreator under the name the shrunk build left: the app set its fields
// directly; into(view, callback) hands the request on to the real Picasso through q3.a0_2.
package app.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import q3.a0_2;

public final class ImageRequest {

    public final String url;
    public final ImageOptions options = new ImageOptions();
    /** error drawable resource */
    public int errorResId;
    /** misnamed: Picasso's deferred flag, i.e. fit the image to the view (centerCrop needs it) */
    public boolean fadeIn;

    public ImageRequest(String url) {
        this.url = url;
    }

    /** The same request under its other shrunk name, q3.a0_2, which hands it on to Picasso. */
    public void into(ImageView view, Callback callback) {
        a0_2 request = new a0_2(url);
        request.d = errorResId;
        request.c = fadeIn;
        request.b.e = options.centerCrop;
        request.b.f = options.gravity;
        request.a(view, callback);
    }
}
