/*
 * RxJava consumer used as the doOnSubscribe hook of the legal accept request. It shows the
 * progress indicator once the request is subscribed and ignores the value it receives.
 */
package app.expired;

import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;

import activitybase.BaseActivity;
import io.reactivex.functions.Consumer;

public final class LegalAcceptStartConsumer implements Consumer {
    public final LegalDocumentActivity activity;

    public LegalAcceptStartConsumer(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        activity.setProgressVisible(true, null);
    }
}
