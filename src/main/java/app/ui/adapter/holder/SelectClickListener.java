/*
 * Handles a tap on a whole row as a single-selection toggle, keeping the selected index in the
 * adapter's selectedPosition field, where -1 means nothing is selected.
 */
package app.ui.adapter.holder;

import android.view.View;

import app.parentalcontrol.category.CategoryAdapter;

public final class SelectClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemViewHolder.ItemActionCallback listener;

    public SelectClickListener(ItemViewHolder itemViewHolder, ItemViewHolder.ItemActionCallback itemActionCallback) {
        this.holder = itemViewHolder;
        this.listener = itemActionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        CategoryAdapter adapter = (CategoryAdapter) this.listener;
        // Example: with row 2 selected, tapping row 5 redraws 2, selects 5 and redraws 5; tapping
        // 5 again sets -1 and redraws 5.
        int selectedPosition = adapter.selectedPosition;
        // Clicking the selected item again clears the selection; otherwise the previous one is refreshed.
        if (selectedPosition == adapterPosition) {
            adapter.selectedPosition = -1;
        } else {
            if (selectedPosition != -1) {
                adapter.notifyItemChanged(selectedPosition);
            }
            adapter.selectedPosition = adapterPosition;
        }
        // The tapped row is redrawn in both branches.
        adapter.notifyItemChanged(adapterPosition);
    }
}
