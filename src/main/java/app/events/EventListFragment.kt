package app.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.talrinia.basf.R
import app.entry.EmptyStateCallback
import app.entry.EventsResponseHandler
import app.decoration.DividerDecoration
import java.util.LinkedHashMap

/**
 * Show event list from server
 */
class EventListFragment : Fragment() {

    var listener: OnEventClickCallback? = null

    /** Cache of views looked up by id, cleared together with the view */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Fragment has been initiated. Check the bindings loaded and configure the components
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.list)

        list.isNestedScrollingEnabled = true
        // The RecyclerView's own size does not change when adapter contents change.
        list.setHasFixedSize(true)
        // Lets items scroll into the padding area instead of being clipped at it.
        list.clipToPadding = false
        list.layoutManager = LinearLayoutManager(
            view.context,
            RecyclerView.VERTICAL,
            false
        )
        list.addItemDecoration(DividerDecoration(view.context))

        // The list is fully configured before the request is enqueued, so the response handler
        // receives it ready to fill.
        ApiClient.enqueue(7, EventsResponseHandler(view, list, EmptyStateCallback(view, 2), this), null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_event_list, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the parent fragment, not from the context parameter. Attach
        // throws if the parent does not implement OnEventClickCallback.
        listener = (parentFragment as? OnEventClickCallback) ?: throw RuntimeException(
            "$context must implement OnEventClickCallback"
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the callback is not held after the fragment leaves its host.
        listener = null
    }

    /**
     * Fragment's view is being destroyed. Clears the cached views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
