/*
 * Error handler for both save chains in SaveContactClickListener. It logs the failure, hides the
 * progress indicator shown before the chain started, and passes b.l.e.x.h.k0's result for the
 * throwable to the activity's findByRequest.
 */
package app.contactlist.actions;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;

public final class PatchErrorConsumer implements io.reactivex.functions.Consumer {

    public final ContactDetailsActivity activity;

    public PatchErrorConsumer(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void accept(Object obj) {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        Throwable th = (Throwable) obj;
        timber.log.Timber.d("Error patching contacts", new Object[0]);
        contactDetailsActivity.setProgressVisible(false, null);
        contactDetailsActivity.findByRequest(b.l.e.x.h.k0(th));
    }
}
