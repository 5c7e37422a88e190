/*
 * Describes one tile of the home menu and fills its row view. ITEMS holds the four fixed tiles,
 * and ItemAdapter calls bind for each row. bind loads the tile image with Picasso, sets the title,
 * and attaches a click listener that carries the item itself. equals, hashCode and toString all
 * use the same three fields.
 */
package app.entry;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinia.basf.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.decoration.ListItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuItem implements ListItem {

    /**
     * The four fixed home menu entries. Their order is the display order in HomeFragment.
     */
    public static final ArrayList ITEMS = new ArrayList<>(
            Arrays.asList(new HomeMenuItem[] {
                    new HomeMenuItem("https://assets.example/menu/ar_screen.png", R.string.ar_exp, R.id.menu_ar),
                    new HomeMenuItem("https://assets.example/menu/productos.png", R.string.services, R.id.menu_services),
                    new HomeMenuItem("https://assets.example/menu/noticias.png", R.string.posts, R.id.menu_posts),
                    new HomeMenuItem("https://assets.example/menu/agenda.png", R.string.agenda, R.id.menu_agenda)
            })
    );

    public final int titleRes;
    public final String imageUrl;
    public final int menuId;

    /**
     * Arguments come in the order image URL, title resource, menu id, which differs from the field
     * order. Swapping the two ints still compiles but shows the wrong title.
     */
    public HomeMenuItem(String str, int i, int i2) {
        this.titleRes = i;
        this.imageUrl = str;
        this.menuId = i2;
    }

    @Override
    public final void bind(View view) {
        ImageView imageView = view.findViewById(R.id.image);
        // Picasso loads asynchronously and may serve a cached bitmap. When the load fails, the
        // error drawable is shown instead.
        RequestCreator request = Picasso.get().load(this.imageUrl);
        request.error(R.drawable.ic_broken_image);
        // fit defers the load until the ImageView is measured and sizes the image to it.
        // centerCrop then fills the bounds, trimming what overflows around the center.
        request.fit();
        request.centerCrop(Gravity.CENTER);
        request.into(imageView, null);

        TextView titleView = view.findViewById(R.id.title);
        // The int overload of setText treats titleRes as a string resource id, so it must be one.
        titleView.setText(this.titleRes);
        // A click broadcasts this item's menuId through ActionClickListener case 2.
        imageView.setOnClickListener(new ActionClickListener(2, this));
    }

    /**
     * Two items built from the same three arguments are equal. Because hashCode uses the same
     * fields, equal items also have equal hash codes.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeMenuItem)) {
            return false;
        }
        HomeMenuItem menuItem = (HomeMenuItem) obj;
        // Equality uses all three fields; the URL comparison goes through Intrinsics.areEqual.
        if (this.titleRes != menuItem.titleRes || !Intrinsics.areEqual(this.imageUrl, menuItem.imageUrl) || this.menuId != menuItem.menuId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: titleRes 1, URL hash h, menuId 2 gives (1*31 + h)*31 + 2. imageUrl must be
        // non-null or this throws.
        return Integer.hashCode(this.menuId) + ((Integer.hashCode(this.titleRes) * 31) + this.imageUrl.hashCode()) * 31;
    }

    public final String toString() {
        return "MenuItem(title=" + this.titleRes + ", image=" + this.imageUrl + ", menuId=" + this.menuId + ")";
    }
}
