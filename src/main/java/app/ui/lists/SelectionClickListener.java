/*
 * Expands or collapses a TimeLimitsAdapter row on tap. The holder is read from the tapped view's
 * tag, so binding must set it, and an untagged view does nothing.
 */
package app.ui.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class SelectionClickListener implements View.OnClickListener {
    public final TimeLimitsAdapter adapter;

    public SelectionClickListener(TimeLimitsAdapter timeLimitsAdapter) {
        this.adapter = timeLimitsAdapter;
    }

    @Override
    public final void onClick(View view) {
        TimeLimitsAdapter timeLimitsAdapter = this.adapter;
        Objects.requireNonNull(timeLimitsAdapter);
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        if (holder != null) {
            int adapterPosition = holder.getAdapterPosition();
            int previousPosition = timeLimitsAdapter.expandedPosition;
            // pickerPosition records the row that was open. Tapping row 5 while row 2 is open
            // gives a pending position of 5 and refreshes rows 2 and 5. Tapping row 2 again leaves
            // it at -1 and refreshes only row 2, closing it.
            timeLimitsAdapter.pickerPosition = previousPosition;
            timeLimitsAdapter.pendingExpandPosition = -1;
            if (previousPosition != adapterPosition) {
                timeLimitsAdapter.pendingExpandPosition = adapterPosition;
            }
            if (previousPosition != -1) {
                timeLimitsAdapter.notifyItemChanged(previousPosition);
            }
            int pendingPosition = timeLimitsAdapter.pendingExpandPosition;
            if (pendingPosition != -1) {
                timeLimitsAdapter.notifyItemChanged(pendingPosition);
            }
        }
    }
}
