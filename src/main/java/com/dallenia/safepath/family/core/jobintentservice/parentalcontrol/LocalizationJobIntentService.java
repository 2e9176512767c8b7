/*
 * Refreshes localized content for one language in the background. enqueueRefresh stores the
 * language tag and ACTION_REFRESH_LOCALIZATION in an intent and passes it to e.a under job id
 * 10026. handleAuthenticatedIntent later reads the tag back and blocks until
 * localizationService.fetchLocalized finishes; intents with any other action do nothing.
 */
package com.dallenia.safepath.family.core.jobintentservice.parentalcontrol;

import android.content.Context;
import android.content.Intent;

import app.family.devices.LocalizedRepository;
import app.core.base.AuthenticatedService;

import timber.log.Timber;

import java.util.Locale;

import s2.j.d.e;

public class LocalizationJobIntentService extends AuthenticatedService {

    private static final String EXTRA_LANGUAGE = "EXTRA_LANGUAGE";
    private static final String ACTION_REFRESH_LOCALIZATION = "ACTION_REFRESH_LOCALIZATION";

    public LocalizedRepository localizationService;

    @Override
    public void handleAuthenticatedIntent(Intent intent) {
        // Injection runs at the start of every handled intent, so localizationService is set
        // before the action check uses it.
        getComponent().inject(this);
        if (ACTION_REFRESH_LOCALIZATION.equals(intent.getAction())) {
            // An intent without the extra yields null here, and Locale.forLanguageTag throws
            // NullPointerException on null.
            String language = intent.getStringExtra(EXTRA_LANGUAGE);
            // A failure is handed to Timber.w and is not retried.
            Throwable e = localizationService.fetchLocalized(Locale.forLanguageTag(language)).blockingGet();
            if (e != null) {
                Timber.w(e);
            }
        }
    }

    public static void enqueueRefresh(Context context, String language) {
        Intent intent = new Intent(context, LocalizationJobIntentService.class);
        intent.putExtra(EXTRA_LANGUAGE, language);
        intent.setAction(ACTION_REFRESH_LOCALIZATION);
        e.a(context, LocalizationJobIntentService.class, 10026, intent);
    }
}
