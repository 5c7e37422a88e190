/*
 * Represents one news post as a list row. It binds a title and a remotely loaded image into an
 * item view, and makes the row clickable only when the post has a link. Equality, hashing and the
 * text form all cover the same three fields.
 */
package app.entry;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.talrinia.basf.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.decoration.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PostItem implements ListItem {
    public final String image;
    public final String link;
    public final String title;

    public PostItem(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }

    @Override // app.decoration.ListItem
    public final void bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(this.title);
        // Picasso loads the image scaled to fit the image view and centre-cropped, and falls back
        // to ic_broken_image when loading fails.
        RequestCreator request = Picasso.get().load(this.image);
        request.error(R.drawable.ic_broken_image);
        request.fit();
        request.centerCrop(Gravity.CENTER);
        request.into((ImageView) view.findViewById(R.id.image), null);
        MaterialRippleLayout materialRippleLayout = (MaterialRippleLayout) view.findViewById(R.id.ripple);
        String link = this.link;
        // A link that is null or only whitespace leaves the row without a click listener. The
        // ripple is then made transparent, so the row gives no touch feedback.
        if (link != null && !StringsKt.isBlank(link)) {
            materialRippleLayout.setOnClickListener(new ActionClickListener(3, this));
            return;
        }
        materialRippleLayout.setDefaultRippleAlpha(0);
        materialRippleLayout.setRippleOverlay(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostItem)) {
            return false;
        }
        PostItem postItem = (PostItem) obj;
        if (!Intrinsics.areEqual(this.title, postItem.title) || !Intrinsics.areEqual(this.image, postItem.image) || !Intrinsics.areEqual(this.link, postItem.link)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines title and image with the usual factor of 31 and adds 0 for a null link. Title
        // and image must be non-null, which holds for items built by ListLoader.
        int hashCode = (this.image.hashCode() + (this.title.hashCode() * 31)) * 31;
        String link = this.link;
        return hashCode + (link == null ? 0 : link.hashCode());
    }

    @Override
    public final String toString() {
        return "Post(title=" + this.title + ", image=" + this.image + ", link=" + this.link + ")";
    }
}
