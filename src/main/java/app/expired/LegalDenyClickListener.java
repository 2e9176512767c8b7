/*
 * Click handler for declining the legal document. It logs a debug line and calls finishAffinity,
 * which finishes this activity and those below it in the task that share its affinity.
 */
package app.expired;

import android.app.Activity;
import android.view.View;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import timber.log.Timber;

public final class LegalDenyClickListener implements View.OnClickListener {
    public final LegalDocumentActivity activity;

    public LegalDenyClickListener(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Timber.d("Deny legal document", new Object[0]);
        activity.finishAffinity();
    }
}
