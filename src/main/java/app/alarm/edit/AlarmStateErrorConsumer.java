/*
 * Handles a failed send of an alarm state from AlarmsManagementFragment. It runs the supplied
 * action first, then logs, hides the progress indicator and hands the throwable, through
 * b.l.e.x.h.k0, to the fragment's findItem.
 */
package app.alarm.edit;

import app.base.BaseFragment;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class AlarmStateErrorConsumer implements io.reactivex.functions.Consumer {
    public final AlarmsManagementFragment fragment;
    public final io.reactivex.functions.Action action;

    public AlarmStateErrorConsumer(AlarmsManagementFragment alarmsManagementFragment, io.reactivex.functions.Action action) {
        this.fragment = alarmsManagementFragment;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BaseFragment baseFragment = this.fragment;
        io.reactivex.functions.Action action = this.action;
        Throwable throwable = (Throwable) obj;
        // The action runs before any UI update. If it throws, the logging and UI steps are
        // skipped.
        action.run();
        timber.log.Timber.i("Error sending alarm state to server", new Object[0]);
        baseFragment.setProgressVisible(false);
        baseFragment.findItem(b.l.e.x.h.k0(throwable));
    }
}
