/*
 * RxJava error consumer of the legal accept request. It hides progress and shows an error dialog
 * with the message from k0(error). Dismissing that dialog finishes the activity through
 * LegalDismissListener.
 */
package app.expired;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import io.reactivex.functions.Consumer;

public final class LegalErrorConsumer implements Consumer {
    public final LegalDocumentActivity activity;

    public LegalErrorConsumer(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void accept(Object obj) {
        LegalDocumentActivity activity = this.activity;
        Throwable error = (Throwable) obj;
        activity.setProgressVisible(false, null);
        activity.showErrorDialog(b.l.e.x.h.k0(error), new LegalDismissListener(activity));
    }
}
