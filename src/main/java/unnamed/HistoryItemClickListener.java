/*
 * Click handler for a history slider card that passes the card's HistoryItemEntry on. Mode 0 sends
 * it to the holder's ItemActionHandler, cast to HistoryFragment, to open the location history.
 * Mode 1 sends it to the holder's HistoryItemCallback as a selection. A missing handler or
 * callback makes the click do nothing.
 */
package unnamed;

import android.view.View;

import app.family.history.ui.HistoryFragment;
import app.history.slider.HistoryItemCallback;
import app.history.slider.ItemActionHandler;
import app.trips.history.list.holder.SliderCardViewHolder;

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public HistoryItemClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            ItemActionHandler itemActionHandler = ((SliderCardViewHolder) this.owner).getListener();
            // The cast requires the handler to be a HistoryFragment; any other implementation
            // throws ClassCastException.
            if (itemActionHandler != null) {
                ((HistoryFragment) itemActionHandler).openLocationHistory((HistoryItemEntry) this.item);
            }
        } else if (mode == 1) {
            HistoryItemCallback historyItemCallback = ((SliderCardViewHolder) this.owner).getCallback();
            if (historyItemCallback != null) {
                historyItemCallback.onItemSelected((HistoryItemEntry) this.item);
            }
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
