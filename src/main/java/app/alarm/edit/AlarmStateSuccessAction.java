/*
 * Handles a successful send of an alarm state from AlarmsManagementFragment. It logs the success
 * and hides the progress indicator, with nothing else changed.
 */
package app.alarm.edit;

import app.base.BaseFragment;

public final class AlarmStateSuccessAction implements io.reactivex.functions.Action {
    public final AlarmsManagementFragment fragment;

    public AlarmStateSuccessAction(AlarmsManagementFragment alarmsManagementFragment) {
        this.fragment = alarmsManagementFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        timber.log.Timber.i("Success sending alarm state to server", new Object[0]);
        baseFragment.setProgressVisible(false);
    }
}
