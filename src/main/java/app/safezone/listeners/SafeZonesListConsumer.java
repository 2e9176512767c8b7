/*
 * Applies a new safe zone list to SafeZonesActivity: it switches between the empty placeholder and
 * the list, updates the adapter through a diff callback, refreshes then clears the selected,
 * pending and expanded zones, and stops the swipe refresh indicator.
 */
package app.safezone.listeners;

import android.view.View;

import app.map.api.MapStyle;
import app.ui.lists.SafeZoneDiffCallback;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter;

import java.util.List;

public final class SafeZonesListConsumer implements io.reactivex.functions.Consumer<List<SafeZonesActivity.SafeZoneSortKey>> {
    public final SafeZonesActivity activity;

    public SafeZonesListConsumer(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(List<SafeZonesActivity.SafeZoneSortKey> safeZones) {
        // An empty list shows only the placeholder; any entries show only the list.
        if (safeZones.size() > 0) {
            activity.binding.emptyPlaceholder.setVisibility(View.GONE);
            activity.binding.listView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.emptyPlaceholder.setVisibility(View.VISIBLE);
            activity.binding.listView.setVisibility(View.GONE);
        }
        SafeZonesAdapter adapter = activity.zonesAdapter;
        MapStyle defaultStyle = activity.mapStyleProvider.getDefaultStyle();
        // The diff callback is built while the adapter still holds the old entries, before the
        // clear and addAll below replace them.
        s2.w.e.n.a(new SafeZoneDiffCallback(adapter, safeZones, defaultStyle)).a(new s2.w.e.b_2(adapter));
        adapter.getSafeZones().clear();
        adapter.getSafeZones().addAll(safeZones);
        adapter.setMapStyle(defaultStyle);
        // Each zone is refreshed before the three setters null it out; clearing first would pass
        // null to refreshZone.
        adapter.refreshZone(adapter.getSelectedZone());
        adapter.refreshZone(adapter.getPendingZone());
        adapter.refreshZone(adapter.getExpandedZone());
        adapter.setSelectedZone(null);
        adapter.setPendingZone(null);
        adapter.setExpandedZone(null);
        activity.binding.swipeRefresh.setRefreshing(false);
    }
}
