/*
 * Adapts a plain List to a RecyclerView. Every row is inflated from the same layoutRes. Binding is
 * handed to each element's ListItem.bind, so the adapter itself knows nothing about the row's
 * views.
 */
package app.decoration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list of ListItems, each in a row inflated from one layout.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public final int layoutRes;
    /**
     * The list is kept by reference, not copied. After changing it, callers must call the
     * adapter's notify methods for the view to update.
     */
    public final List items;

    public ItemAdapter(int layoutRes, List items) {
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Every element must implement ListItem, or this cast throws ClassCastException during
     * binding.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ListItem) items.get(position)).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
