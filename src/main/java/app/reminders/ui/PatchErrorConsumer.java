/*
 * Handles a failed reminder update request. It hides the progress indicator for every error, then
 * shows the too-many-reminders dialog when the server reports MAXIMUM_NUMBER_OF_ELEMENTS, and
 * passes any other error through b.l.e.x.h.k0 to fragment.findItem.
 */
package app.reminders.ui;

import com.dallenia.safepath.family.core.exception.RequestErrorException;

import app.network.api.error.ApiErrorCode;
import app.base.BaseFragment;

public final class PatchErrorConsumer implements io.reactivex.functions.Consumer {
    public final ReminderAddEditFragment fragment;

    public PatchErrorConsumer(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.d("Error patching reminders", new Object[0]);
        fragment.setProgressVisible(false);
        // The instanceof check guards the cast, so other exception types fall through to the
        // generic branch.
        if (throwable instanceof RequestErrorException &&
                ((RequestErrorException) throwable).requestError == ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS) {
            BaseFragment.BaseFragmentListener dialogHost = fragment.listener;
            // Without a listener, the limit error produces no dialog.
            if (dialogHost != null) {
                dialogHost.transform(TooManyRemindersDialog.INSTANCE);
            }
        } else {
            fragment.findItem(b.l.e.x.h.k0(throwable));
        }
    }
}
