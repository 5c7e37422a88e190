/*
 * Turns taps on the events RecyclerView into event clicks without putting listeners on each row.
 * Every touch is fed to a GestureDetector that reports only completed single taps. On a tap, the
 * row under the finger is found, its adapter position indexes list, and the fragment's current
 * callback receives that EventItem.
 */
package app.events;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Turns a single tap on a row of the events list into a call to the list's
 * OnEventClickCallback with that row's event.
 */
public final class EventItemListener implements RecyclerView.OnItemTouchListener {

    public final EventListFragment fragment;
    /**
     * Positions come from the adapter but index this list, so it must hold the adapter's items in
     * the same order.
     */
    public final List list;
    public final GestureDetector gestureDetector;

    public EventItemListener(EventListFragment fragment, List list, Context context) {
        this.fragment = fragment;
        this.list = list;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only this callback returns true. The detector's onTouchEvent therefore reports
                // true just when a tap ends, not on down, scroll or fling.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Touches in the gaps between rows find no child and are ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            OnEventClickCallback listener = fragment.getListener();
            // NO_POSITION appears while a row is being removed or laid out. A null listener means
            // nobody is attached, so the tap is dropped.
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onEventClick((EventItem) list.get(position));
            }
        }
        // Returning false never claims the gesture, so scrolling and the rows' own touch handling
        // continue as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
