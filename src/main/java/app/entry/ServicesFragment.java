/*
 * Shows the services screen. It inflates the services layout, sets its RecyclerView up as a
 * vertical list with dividers, and starts the request whose response a ListLoader of kind 1 turns
 * into position-sorted service rows. When the response has no usable products, the
 * EmptyStateCallback of kind 1 reveals no_services in the same root view.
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

import java.util.LinkedHashMap;

import app.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.decoration.DividerDecoration;

public final class ServicesFragment extends Fragment {
    public final LinkedHashMap views = new LinkedHashMap();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_services, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.views.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(true);
        // A fixed size lets the list skip re-measuring itself when the adapter's contents change.
        // Turning off padding clipping lets rows scroll through the padding area.
        recyclerView.setHasFixedSize(true);
        recyclerView.setClipToPadding(false);
        view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(view.getContext()));
        // Both objects get kind 1, so the loader reads "products" and the callback reveals
        // no_services. Mismatched kinds would show the wrong placeholder.
        EmptyStateCallback emptyStateCallback = new EmptyStateCallback(view, 1);
        ApiClient.enqueue(6, new ListLoader(view, recyclerView, emptyStateCallback, 1), null);
    }
}
