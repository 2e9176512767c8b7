package app.expired;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import u2.d.e0.a;

/**
 * Hides progress before finishing, so the indicator is cleared when the document screen closes.
 */
public final class LegalDocumentFinishAction implements a {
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
