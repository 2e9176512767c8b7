package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import timber.log.Timber;

public final class LegalAcceptClickListener implements View.OnClickListener {
    public final LegalDocumentActivity activity;

    public LegalAcceptClickListener(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void onClick(View view) {
        LegalDocumentActivity activity = this.activity;
        Timber.d("Accept legal document", new Object[0]);
        // Progress shows immediately, before the request is built.
        activity.setProgressVisible(true, null);
        // Both LegalDocumentFinishAction and LegalErrorConsumer, handed to w, hide progress again,
        // and the request handle is kept in disposables.
        // decline() is the call that posts the acceptance (accept() only fetches the document).
        activity.disposables.add(activity.legalDocumentService.decline()
                .observeOn(activity.schedulerProvider.mainThread())
                .subscribeOn(activity.schedulerProvider.io())
                .doOnSubscribe(new LegalAcceptStartConsumer(activity))
                .subscribe(new LegalDocumentFinishAction(activity), new LegalErrorConsumer(activity)));
    }
}
