/*
 * Hosts the events flow inside one container. On first creation it places EventListFragment in
 * events_container. On a tap it replaces the list with an EventDetailsFragment and pushes that
 * change onto the child back stack. Back therefore pops to the list instead of leaving this
 * screen.
 */
package app.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrinia.basf.R;

/**
 * The events screen (EventsFragment): holds EventListFragment in its child fragment manager and
 * shows an event's EventDetailsFragment on the child back stack, so back returns to the list.
 */
public final class AgendaFragment extends Fragment implements OnEventClickCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agenda, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the list itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.events_container, new EventListFragment())
                    .commit();
        }
    }

    @Override
    public void onEventClick(EventItem event) {
        Bundle args = new Bundle();
        // The event travels as a Parcelable under ARG_EVENT, the key the details fragment reads.
        args.putParcelable("ARG_EVENT", event);
        EventDetailsFragment details = new EventDetailsFragment();
        details.setArguments(args);
        // The four animations are enter, exit, pop-enter and pop-exit, so the details screen fades
        // both in and out again on back.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.events_container, details)
                .addToBackStack(null)
                .commit();
    }
}
