/*
 * Handles each result of the event stream started in EventsConsumer: a pair of events grouped by
 * date and the day selector data. The map is stored on the fragment first. When the data has days,
 * the day selector is filled and enabled, the device filter is reloaded for the selected profile,
 * and the selected day's events are shown before the refresh spinner stops.
 */
package app.family.history.ui;

import com.dallenia.safepath.family.core.data.model.DaySelectorData;
import com.dallenia.safepath.family.core.data.model.DaySelectorDay;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Map;
import java.util.Objects;

public final class DaySelectorConsumer implements io.reactivex.functions.Consumer {
    public final HistoryFragment fragment;

    public DaySelectorConsumer(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void accept(Object obj) {
        HistoryFragment historyFragment = this.fragment;
        kotlin.Pair pair = (kotlin.Pair) obj;
        Objects.requireNonNull(historyFragment);
        // Stored before the days check, so the map is kept even when getDays is null; in that case
        // the spinner is left running.
        historyFragment.eventsByDate = (Map) pair.getFirst();
        DaySelectorData selectorData = (DaySelectorData) pair.getSecond();
        if (selectorData.getDays() != null) {
            Profile selectedProfile = historyFragment.profileAdapter.getSelectedProfile();
            historyFragment.daySelector.setDaySelectorData(selectorData);
            historyFragment.daySelector.setDaysEnabled(true);
            // clearExisting is false, so devices the user had deselected stay deselected;
            // ProfileEventsConsumer shows the events again once the devices arrive.
            historyFragment.loadDevicesForProfile(selectedProfile, false);
            // getDayIndex must fall within the days list, otherwise get throws
            // IndexOutOfBoundsException.
            historyFragment.showEvents(historyFragment.presenter.filterHistory(historyFragment.eventsByDate, historyFragment.profileAdapter.getSelectedProfile(), historyFragment.deviceFilterAdapter.getSelectedItems(), (DaySelectorDay) selectorData.getDays().get(selectorData.getDayIndex())));
            historyFragment.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
