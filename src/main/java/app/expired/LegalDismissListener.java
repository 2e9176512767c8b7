/*
 * Dismiss listener attached to the legal error dialog. When that dialog is dismissed, it finishes
 * the legal document activity behind it.
 */
package app.expired;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

public final class LegalDismissListener implements DialogInterface.OnDismissListener {
    public final LegalDocumentActivity activity;

    public LegalDismissListener(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
