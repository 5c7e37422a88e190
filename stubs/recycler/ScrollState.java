// Stands in for recyclerview's RecyclerView.State as ScrollbarHelper reads it; the real state.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollState extends RecyclerView.State {

    public int itemCount() {
        return getItemCount();
    }
}
