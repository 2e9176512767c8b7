/*
 * RxJava completion action of the legal accept request. It hides the progress indicator, then
 * finishes the legal document activity, closing the screen after a successful request.
 */
package app.expired;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import io.reactivex.functions.Action;

public final class LegalDocumentFinishAction implements Action {
    public final LegalDocumentActivity activity;

    public LegalDocumentFinishAction(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void run() {
        LegalDocumentActivity activity = this.activity;
        activity.setProgressVisible(false, null);
        activity.finish();
    }
}
