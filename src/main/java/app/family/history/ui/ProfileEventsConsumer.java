/*
 * Receives the device filter items loaded by HistoryFragment.loadDevicesForProfile. It applies the
 * stored selection, updates the device adapter and shows the device row only when there is a
 * choice. It then redisplays the filtered events for the profile that started the load.
 */
package app.family.history.ui;

import app.ui.lists.HistoryDeviceFilterAdapter;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;
import java.util.Objects;

public final class ProfileEventsConsumer implements io.reactivex.functions.Consumer {
    public final HistoryFragment fragment;
    public final boolean clearExisting;
    public final Profile profile;

    public ProfileEventsConsumer(HistoryFragment historyFragment, boolean z, Profile profile) {
        this.fragment = historyFragment;
        this.clearExisting = z;
        this.profile = profile;
    }

    @Override
    public final void accept(Object obj) {
        HistoryFragment historyFragment = this.fragment;
        boolean z = this.clearExisting;
        Profile profile = this.profile;
        List arg0 = (List) obj;
        HistoryDeviceFilterAdapter deviceFilterAdapter = historyFragment.deviceFilterAdapter;
        Objects.requireNonNull(deviceFilterAdapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arg0, "newItems");
        // With clearExisting set, the udid set is emptied first, so every device comes out
        // selected.
        if (z) {
            deviceFilterAdapter.getSelectedUdids().clear();
        }
        for (HistoryDeviceFilterAdapter.HistoryFilterDeviceItem item : (List<HistoryDeviceFilterAdapter.HistoryFilterDeviceItem>) arg0) {
            // A device is marked selected unless its udid is in the set: with the set {A} and
            // devices A and B, A ends up deselected and B selected.
            item.setSelected(!deviceFilterAdapter.getSelectedUdids().contains(item.getUdid()));
        }
        deviceFilterAdapter.setDeviceFilterItems(arg0);
        deviceFilterAdapter.notifyDataSetChanged();
        // 0 is VISIBLE and 8 is GONE, so the row hides for zero devices or one.
        historyFragment.binding.primaryList.setVisibility(arg0.size() > 1 ? 0 : 8);
        // Filters by the profile captured when the load began, not the adapter's current
        // selection.
        historyFragment.showEvents(historyFragment.presenter.filterHistory(historyFragment.eventsByDate, profile, historyFragment.deviceFilterAdapter.getSelectedItems(), historyFragment.daySelector.getSelectedDay()));
    }
}
