/*
 * Carries one agenda event. As a ListItem, bind fills an event_item row with the title, a
 * formatted date, the city and an image loaded by Picasso. As a Parcelable, it is written field by
 * field and rebuilt by CREATOR, so it can pass through fragment arguments to the details screen
 * and the map.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talrinia.basf.R;

import java.util.Date;

import app.decoration.ListItem;

/**
 * One event of the agenda: a row of the events list (event_item) and, as a Parcelable, the
 * ARG_EVENT argument of EventDetailsFragment.
 */
public final class EventItem implements ListItem, Parcelable {

    public final String imageUrl;
    public final String title;
    public final Date date;
    public final String desc;
    /** The event's web page; null or blank when it has none. */
    public final String url;
    public final String city;
    /**
     * The map marker and camera use this value, so it must be set for the details map to work.
     */
    public final LatLng location;

    public EventItem(String imageUrl, String title, Date date, String desc, String url, String city, LatLng location) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.date = date;
        this.desc = desc;
        this.url = url;
        this.city = city;
        this.location = location;
    }

    @Override // app.decoration.ListItem
    public final void bind(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(title);
        // "LLLL" gives the stand-alone full month name, and its first letter is uppercased in the
        // default locale. For example, "january" becomes "January". Day and year use "d" and
        // "yyyy", so day 5 prints as "5" and not "05".
        String month = DateFormat.format("LLLL", date).toString();
        // The check stops substring(0, 1) from throwing on an empty month name.
        if (!month.isEmpty()) {
            month = month.substring(0, 1).toUpperCase() + month.substring(1);
        }
        ((TextView) view.findViewById(R.id.date)).setText(view.getResources().getString(
                R.string.event_date, DateFormat.format("d", date), month, DateFormat.format("yyyy", date)));
        ((TextView) view.findViewById(R.id.city)).setText(city);
        // Image loading mirrors the home menu tiles: load asynchronously, show the broken-image
        // drawable on failure, then fit and center-crop to the view.
        RequestCreator request = Picasso.get().load(imageUrl);
        request.error(R.drawable.ic_broken_image);
        request.fit();
        request.centerCrop(17);
        request.into((ImageView) view.findViewById(R.id.image), null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        // The date is stored as epoch milliseconds and must be non-null here, because getTime is
        // called on it.
        dest.writeLong(date.getTime());
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(city);
        dest.writeParcelable(location, flags);
    }

    public static final Parcelable.Creator<EventItem> CREATOR = new Parcelable.Creator<EventItem>() {
        @Override
        public EventItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads run in the same order the fields
            // were written.
            return new EventItem(in.readString(), in.readString(), new Date(in.readLong()), in.readString(),
                    in.readString(), in.readString(), (LatLng) in.readParcelable(LatLng.class.getClassLoader()));
        }

        @Override
        public EventItem[] newArray(int size) {
            return new EventItem[size];
        }
    };
}
