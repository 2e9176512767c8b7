/*
 * Ends a successful alarm patch. It logs, hides the progress indicator and pops the back stack to
 * leave the form.
 */
package app.alarm.edit;

public final class PatchSuccessAction implements io.reactivex.functions.Action {
    public final AlarmAddEditFragment fragment;

    public PatchSuccessAction(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final void run() {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        timber.log.Timber.d("Success patching alarms", new Object[0]);
        alarmAddEditFragment.setProgressVisible(false);
        // A detached fragment has no fragment manager, so nothing is popped in that case.
        if (alarmAddEditFragment.getFragmentManager() != null) {
            alarmAddEditFragment.getFragmentManager().popBackStack();
        }
    }
}
