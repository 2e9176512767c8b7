/*
 * Posted by showEvents after an empty result; when run, it re-syncs the event adapter's avatar
 * flag with the currently selected profile.
 */
package app.family.history.ui;

public final class ReloadTimelineRunnable implements Runnable {
    public final HistoryFragment fragment;

    @Override
    public final void run() {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.updateFilterState(historyFragment.profileAdapter.getSelectedProfile());
    }

    public ReloadTimelineRunnable(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
