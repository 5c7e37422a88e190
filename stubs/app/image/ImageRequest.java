// Stands in for Picasso's RequestCreator under the name the shrunk build left: the app set its fields
// directly; into(view, callback) hands the request on to the real Picasso.
package app.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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

    public void into(ImageView view, Callback callback) {
        RequestCreator request = Picasso.get().load(url);
        if (errorResId != 0) {
            request.error(errorResId);
        }
        if (fadeIn) {
            request.fit();
        }
        if (options.centerCrop) {
            request.centerCrop(options.gravity);
        }
        request.into(view, callback);
    }
}
