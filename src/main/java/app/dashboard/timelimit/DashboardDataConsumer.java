/*
 * Takes the item list built by the fill pipeline and pushes it, together with the history entries,
 * internet usage items and rewards, into the dashboard adapter and its nested adapters. It then
 * calls syncDevices, so map annotations are reloaded after each fill.
 */
package app.dashboard.timelimit;

import androidx.recyclerview.widget.ListAdapter;

import app.dashboard.adapter.DashboardAdapter;

import com.dallenia.safepath.family.core.data.model.InternetUsageListItem;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardItem;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DashboardDataConsumer implements Consumer {

    public final ChildDashboardFragment dashboard;

    @Override
    public final void accept(Object obj) {
        // Each submitList hands a new list to the adapter to display; the history list is skipped
        // when the adapter has no history adapter set.
        ChildDashboardFragment dashboard = this.dashboard;
        List list = (List) obj;
        dashboard.dashboardAdapter.submitList(list);
        DashboardAdapter dashboardAdapter = dashboard.dashboardAdapter;
        List historyEntries = dashboard.profileUseCase.getHistoryEntries();
        ListAdapter listAdapter = dashboardAdapter.getHistoryCallbacks();
        if (listAdapter != null) {
            listAdapter.submitList(historyEntries);
        }

        DashboardAdapter dashboardAdapter2 = dashboard.dashboardAdapter;
        List<InternetUsageListItem> internetUsageItems = dashboard.internetUsageItems;
        dashboardAdapter2.getInternetUsageAdapter().submitList(internetUsageItems);
        DashboardAdapter dashboardAdapter3 = dashboard.dashboardAdapter;
        List<RewardItem> rewardItems = dashboard.rewardItems;
        dashboardAdapter3.getFragmentRewardsAdapter().submitList(rewardItems);
        // Runs last, so the device reload starts only after every list has been submitted.
        dashboard.syncDevices();
    }

    public DashboardDataConsumer(ChildDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
