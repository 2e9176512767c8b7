/*
 * Click listener for rows of the safe zone list, holding the adapter and the row's view holder.
 * Cases 0 and 1 read the holder's current adapter position and look up the SafeZoneSortKey at that
 * index in the adapter's list. They then act on its SafeZone through the adapter's listener, which
 * must be a SafeZonesActivity. Case 2 leaves position handling to selectItem.
 */
package unnamed;

import android.view.View;

import app.safezone.listeners.DeleteAreaDialog;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter;
import com.dallenia.safepath.family.core.data.model.SafeZone;

/**
 * caseIndex 0 edits the zone, 1 asks whether to delete it, and 2 hands the position to the
 * adapter's item click handler. Other values throw NullPointerException.
 */
public final class SafeZoneClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object adapter;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    throw null;
                }
                // Unlike the other cases, the position is passed unchecked, so selectItem can
                // receive -1 for a row that is no longer bound.
                SafeZonesAdapter.selectItem((SafeZonesAdapter) adapter,
                        ((SafeZonesAdapter.SafeZoneProfilesViewHolder) holder).getAdapterPosition());
            } else {
                int adapterPosition = ((SafeZonesAdapter.SafeZoneProfilesViewHolder) holder).getAdapterPosition();
                // getAdapterPosition returns -1, RecyclerView.NO_POSITION, while the row is being
                // removed or rebound; such clicks are ignored.
                if (adapterPosition != -1) {
                    SafeZonesAdapter.ZoneListener listener = ((SafeZonesAdapter) adapter).getListener();
                    // With no listener registered the click does nothing.
                    if (listener != null) {
                        Object item = ((SafeZonesAdapter) adapter).getSafeZones().get(adapterPosition);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(item, "safeZones[position]");
                        SafeZone safeZone = ((SafeZonesActivity.SafeZoneSortKey) item).safeZone;
                        SafeZonesActivity activity = (SafeZonesActivity) listener;
                        // The listener is cast to SafeZonesActivity, so another ZoneListener
                        // implementation would throw ClassCastException. The delete only happens
                        // if the dialog is confirmed.
                        activity.showDialog(new DeleteAreaDialog(activity, safeZone));
                    }
                }
            }
        } else {
            int adapterPosition = ((SafeZonesAdapter.SafeZoneProfilesViewHolder) holder).getAdapterPosition();
            // Same -1 guard as the delete path, so stale rows never index the list.
            if (adapterPosition != -1) {
                SafeZonesAdapter.ZoneListener listener = ((SafeZonesAdapter) adapter).getListener();
                if (listener != null) {
                    Object item = ((SafeZonesAdapter) adapter).getSafeZones().get(adapterPosition);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(item, "safeZones[position]");
                    SafeZonesActivity.SafeZoneSortKey safeZoneItem = (SafeZonesActivity.SafeZoneSortKey) item;
                    // Only the zone's id is passed on for management, not the SafeZone object.
                    String id = safeZoneItem.safeZone.getId();

                    SafeZonesActivity activity = (SafeZonesActivity) listener;
                    activity.openSafeZoneManagement(id);
                }
            }
        }
    }

    public SafeZoneClickListener(int i, Object o, Object o1) {
        caseIndex = i;
        adapter = o;
        holder = o1;
    }
}
