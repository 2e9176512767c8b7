/*
 * Handles a failed alarm patch from AlarmAddEditFragment.saveAlarm. It logs, hides the progress
 * indicator and reports the error while the form stays open.
 */
package app.alarm.edit;

import app.network.api.error.ApiErrorCode;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.exception.RequestErrorException;

public final class PatchErrorConsumer implements io.reactivex.functions.Consumer {
    public final AlarmAddEditFragment fragment;

    public PatchErrorConsumer(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        Throwable throwable = (Throwable) obj;
        timber.log.Timber.d("Error patching alarms", new Object[0]);
        alarmAddEditFragment.setProgressVisible(false);
        // The maximum-elements code shows its own message. Any other throwable, other request
        // errors included, goes to findItem.
        if (throwable instanceof RequestErrorException
                && ((RequestErrorException) throwable).requestError == ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS) {
            // After the fragment detaches, getContext is null and no message is shown.
            // findItemByName receives the resolved message text, not the resource id.
            if (alarmAddEditFragment.getContext() != null) {
                alarmAddEditFragment.findItemByName(alarmAddEditFragment.getContext().getString(StringResources.alarms_too_many_alarms_message));
            }
        } else {
            alarmAddEditFragment.findItem(b.l.e.x.h.k0(throwable));
        }
    }
}
