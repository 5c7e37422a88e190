/*
 * Represents one service offering as a list row, with a title, an optional description, a remote
 * image, an optional link and a display position. bind fills an item view from these fields and
 * wires the row's click only when there is a link. compareTo supplies the order that ListLoader
 * sorts by, and equals, hashCode and toString cover all five fields.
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

public final class ServiceItem implements ListItem, Comparable {
    public final String description;
    public final String image;
    public final String link;
    public final int position;
    public final String title;

    public ServiceItem(String title, String image, String description, String link, int position) {
        this.title = title;
        this.image = image;
        this.description = description;
        this.link = link;
        this.position = position;
    }

    // Items without a position (negative) sort before positioned ones, and equal among themselves
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ServiceItem other = (ServiceItem) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        int position = this.position;
        // Positions otherwise sort in ascending order. For this=2 against other=5 this test fails
        // and -1 is returned; 5 against 2 gives 1, and 3 against -1 also gives 1.
        if (position >= 0 && position >= other.position) {
            return position == other.position ? 0 : 1;
        }
        // Reached when this position is negative or smaller than the other's. For example, -1
        // against -3 returns 0 even though the values differ.
        return position < 0 && other.position < 0 ? 0 : -1;
    }

    @Override // app.decoration.ListItem
    public final void bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(this.title);
        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        String description = this.description;
        // Both branches set the description's visibility, so a reused row view shows or hides it
        // according to this item alone.
        if (description == null || StringsKt.isBlank(description)) {
            descriptionView.setVisibility(8);
        } else {
            descriptionView.setVisibility(0);
            descriptionView.setText(description);
        }
        RequestCreator request = Picasso.get().load(this.image);
        request.error(R.drawable.ic_broken_image);
        request.fit();
        request.centerCrop(Gravity.CENTER);
        // Uses the same fit, centre-crop and broken-image fallback as the post rows, and the
        // callback is handed the whole row view.
        request.into((ImageView) view.findViewById(R.id.image), new ImageViewTarget(view));
        MaterialRippleLayout materialRippleLayout = (MaterialRippleLayout) view.findViewById(R.id.ripple);
        View linkView = view.findViewById(R.id.link);
        String link = this.link;
        // Without a usable link, the ripple is muted, the link indicator is hidden and no click
        // listener is attached. With a link, the row gets an ActionClickListener carrying this
        // item, and the indicator is shown.
        if (link == null || StringsKt.isBlank(link)) {
            materialRippleLayout.setDefaultRippleAlpha(0);
            materialRippleLayout.setRippleOverlay(false);
            linkView.setVisibility(8);
            return;
        }
        materialRippleLayout.setOnClickListener(new ActionClickListener(4, this));
        linkView.setVisibility(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceItem)) {
            return false;
        }
        ServiceItem serviceItem = (ServiceItem) obj;
        if (!Intrinsics.areEqual(this.title, serviceItem.title) || !Intrinsics.areEqual(this.image, serviceItem.image) || !Intrinsics.areEqual(this.description, serviceItem.description) || !Intrinsics.areEqual(this.link, serviceItem.link) || this.position != serviceItem.position) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.image.hashCode() + (this.title.hashCode() * 31)) * 31;
        String description = this.description;
        int withDescription = (hashCode + (description == null ? 0 : description.hashCode())) * 31;
        String link = this.link;
        // Folds title, image, description, link and position in that order with factor 31, using 0
        // for a null description or link. Title and image must be non-null.
        return Integer.hashCode(this.position) + (withDescription + (link != null ? link.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        return "Service(title=" + this.title + ", image=" + this.image + ", description=" + this.description + ", link=" + this.link + ", position=" + this.position + ")";
    }
}
