/*
 * Shows one event passed in the fragment arguments: loads its image with Picasso, formats its date
 * as day, month name and year, and fills the title and description. A link row appears only when
 * the event has a non-blank URL. It then builds a lite-mode map fragment and gives it an
 * EventMapReadyCallback for the event. The map fragment goes into the map container through the
 * child fragment manager. onViewCreated needs the ARG_EVENT argument and must run on the main
 * thread.
 */
package app.events

import android.os.Bundle
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talrinia.basf.R
import com.google.android.gms.maps.GoogleMapOptions
import app.entry.ActionClickListener
import com.squareup.picasso.Picasso
import maps.MapFragment
import java.util.LinkedHashMap

/**
 * Show event details with all data
 */
class EventDetailsFragment : Fragment() {

    /** Cache of views looked up by id, cleared together with the view */
    val viewCache = LinkedHashMap<Int, View>()

    companion object {

        // Used as the animation resource for the exit, pop-enter and pop-exit slots, where zero
        // means no animation.
        const val NONE = 0

    }

    /**
     * Fragment has been initiated. Get arguments, bind the layout elements and
     * assign it the data passed as param
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arg = arguments
        // Missing arguments or a missing ARG_EVENT both throw, so callers must always supply the
        // event.
        val e = arg?.getParcelable<EventItem>("ARG_EVENT")
                ?: throw NullPointerException("null cannot be cast to non-null type com.evdemex.factory.fragments.events.EventsFragment.Event")



        val request = Picasso.get().load(e.imageUrl)
        request.placeholder(R.drawable.ic_broken_image)
        request.noFade()
        val imageOptions = request.fit()
        imageOptions.centerCrop(17)
        request.into(view.findViewById<ImageView>(R.id.image), null)

        val date = view.findViewById<TextView>(R.id.date)
        // The month comes from the standalone "LLLL" pattern and has its first letter upper-cased
        // before being passed in with the day and the four-digit year.
        date.text = requireContext().resources.getString(
            R.string.event_date, DateFormat.format("d", e.date),
            DateFormat.format("LLLL", e.date).toString().capitalize(),
            DateFormat.format("yyyy", e.date)
        )
        view.findViewById<TextView>(R.id.title).text = e.title
        view.findViewById<TextView>(R.id.description).text = e.desc

        val linkLayout = view.findViewById<View>(R.id.link_layout)
        val link = e.url
        // A null, empty or whitespace-only URL hides the whole row.
        if (link == null || link.isBlank())
            linkLayout.visibility = View.GONE
        else {
            linkLayout.visibility = View.VISIBLE
            val linkTextView = view.findViewById<TextView>(R.id.link)
            linkTextView.text = link
            linkTextView.setOnClickListener(ActionClickListener(5, e))
        }

        val options = GoogleMapOptions()

        // Lite mode draws a static, non-interactive map image.
        options.liteMode(true)
        options.mapToolbarEnabled(true)
        options.useViewLifecycleInFragment(true)
        options.ambientEnabled(false)

        val mapFragment = MapFragment.newInstance(options)
        val callback = EventMapReadyCallback(e)
        // Checked before reading the delegate and its pending list.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("getMapAsync must be called on the main thread.")
        }
        // Deliver the callback now if the map delegate is ready, otherwise queue it
        val mapLifecycle = mapFragment.mapLifecycle
        val delegate = mapLifecycle.delegate
        // If the map is ready, the callback is delivered now; otherwise it waits in the pending
        // list.
        if (delegate != null) {
            delegate.getMapAsync(callback)
        } else {
            mapLifecycle.pendingCallbacks.add(callback)
        }

        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Only the entering map fades in.
        transaction.setCustomAnimations(android.R.anim.fade_in, NONE, NONE, NONE)
        transaction.replace(R.id.map, mapFragment, null)
        transaction.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_event_details, container, false)

    /**
     * Fragment's view is being destroyed. Clears the cached views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
