package app.safezone.listeners;

import android.view.View;

import app.map.api.MapStyle;
import app.ui.lists.SafeZoneDiffCallback;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;

public final class SafeZonesListConsumer implements u2.d.e0.f<List<SafeZone>> {
    public final SafeZonesActivity activity;

    public SafeZonesListConsumer(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(List<SafeZone> safeZones) {
        // An empty list shows the empty-state view and hides the list.
        if (safeZones.size() > 0) {
            activity.binding.emptyStateView.setVisibility(View.GONE);
            activity.binding.safeZonesList.setVisibility(View.VISIBLE);
        } else {
            activity.binding.emptyStateView.setVisibility(View.VISIBLE);
            activity.binding.safeZonesList.setVisibility(View.GONE);
        }
        SafeZonesAdapter adapter = activity.safeZonesAdapter;
        MapStyle defaultStyle = activity.mapFactory.getDefaultStyle();
        // Runs while adapter.safeZones still holds the previous list, which the diff callback
        // reaches through the adapter. The list is replaced right after.
        s2.w.e.n.a(new SafeZoneDiffCallback(adapter, safeZones, defaultStyle)).a(new s2.w.e.b_2(adapter));
        adapter.safeZones.clear();
        adapter.safeZones.addAll(safeZones);
        adapter.mapStyle = defaultStyle;
        // Each tracked item is reset before its reference is cleared. Reversing these steps would
        // leave nothing to reset.
        adapter.resetItem(adapter.selectedItem);
        adapter.resetItem(adapter.swipedItem);
        adapter.resetItem(adapter.expandedItem);
        adapter.selectedItem = null;
        adapter.swipedItem = null;
        adapter.expandedItem = null;
        // Ends the refresh indicator on both the empty and non-empty paths.
        activity.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
