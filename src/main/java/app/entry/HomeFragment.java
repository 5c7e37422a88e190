/*
 * Shows the home menu by listing the shared HomeMenuItem.ITEMS in a vertical list with dividers.
 * onCreateView inflates fragment_home, and onViewCreated casts that root view to a RecyclerView,
 * so the layout's root must be one or the cast fails.
 */
package app.entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.basf.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.decoration.DividerDecoration;
import app.decoration.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends Fragment {

    /**
     * Cleared in onDestroyView, so nothing held in it outlives the fragment's view.
     */
    public final LinkedHashMap cache = new LinkedHashMap<Object, Object>();

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setNestedScrollingEnabled(true);
        // A fixed size lets the recycler skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        // With clipping off, items can scroll into the padding area instead of being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ArrayList list = HomeMenuItem.ITEMS;
        // The adapter shows the shared static HomeMenuItem.ITEMS list, so each item binds through
        // HomeMenuItem.bind.
        recyclerView.setAdapter(new ItemAdapter(R.layout.menu_item, list));
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
    }

    @Override public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }
}
