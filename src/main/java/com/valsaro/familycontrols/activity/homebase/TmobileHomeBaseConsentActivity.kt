/*
 * Parental-consent screen for the home base flow that overrides the accept and decline hooks of
 * BaseParentalConsentActivity, which also supplies the analytics tracker used here. Accepting
 * sends two analytics events in order, then opens the cable preparation screen and finishes this
 * one. Declining sends one event and opens the declined screen while keeping this one on the back
 * stack. Each event is sent only when the refreshed delegate exists and analytics is enabled, with
 * optional debug logging of its parameters.
 */
package com.valsaro.familycontrols.activity.homebase

import android.content.Intent
import android.os.Bundle
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentDeclinedActivity
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity
import app.di.ActivityInjector
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings as SettingsManager

class TmobileHomeBaseConsentActivity : BaseParentalConsentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectHomeBaseConsent(this)
        // Injection, just above, runs before super.onCreate so the base class setup sees injected
        // fields.
        super.onCreate(savedInstanceState)
    }

    public override fun onConsentAccepted() {
        // The first event records the accept tap with ProfileType set to Router.
        val prop = "ProfileType"
        val type = "Router"
        val bundle = Bundle()
        bundle.putString(prop, type)
        analytics.refreshDelegate()
        val delegate = analytics.delegate
        if (delegate != null) {
            val logger = delegate as FirebaseEventLogger
            if (logger.preferences.isAnalyticsEnabled()) {
                logger.firebaseAnalytics.a.d(null, "ParentalControlConsentAcceptedBtn", bundle, false, true, null)
                if (SettingsManager.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ParentalControlConsentAcceptedBtn")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ParentalControlConsentAcceptedBtn", key, bundle.get(key))
                    }
                }
            }
        }

        // The second event reuses the ProfileType key but with the value Home, so the two accept
        // events carry different profile types.
        val propProfile = "ProfileType"
        val typeProfile = "Home"
        val bundleProfile = Bundle()
        bundleProfile.putString(propProfile, typeProfile)
        // The delegate is refreshed again and read anew for this second event, not reused from the
        // first.
        analytics.refreshDelegate()
        val delegateProfile = analytics.delegate
        if (delegateProfile != null) {
            val logger = delegateProfile as FirebaseEventLogger
            if (logger.preferences.isAnalyticsEnabled()) {
                logger.firebaseAnalytics.a.d(null, "ProfileExplanationBtn", bundleProfile, false, true, null)
                // Debug output lists each bundle key. With one key this prints "ProfileType:
                // Home".
                if (SettingsManager.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ProfileExplanationBtn")
                    for (key in bundleProfile.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ProfileExplanationBtn", key, bundleProfile.get(key))
                    }
                }
            }
        }

        // Finishing right after starting the cables screen removes consent from the back stack, so
        // back from that screen does not come here.
        startActivityById(R.string.HomeBasePrepareCablesActivity)
        finish()
    }

    public override fun onConsentDeclined() {

        val bundle = Bundle()
        bundle.putString("ProfileType", "Router")
        analytics.refreshDelegate()
        val delegate = analytics.delegate
        if (delegate != null) {
            val logger = delegate as FirebaseEventLogger
            if (logger.preferences.isAnalyticsEnabled()) {
                // Sent only when the delegate exists and analytics is enabled in its preferences;
                // nothing is queued otherwise.
                logger.firebaseAnalytics.a.d(null, "ParentalControlConsentDeclinedBtn", bundle, false, true, null)
                if (SettingsManager.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ParentalControlConsentDeclinedBtn")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ParentalControlConsentDeclinedBtn", key, bundle.get(key))
                    }
                }
            }
        }

        // This activity is not finished here, so back from the declined screen returns to the
        // consent screen.
        val intent = Intent(this, ParentalConsentDeclinedActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from the declined screen.
        analytics.trackScreen(this, "COPPAPgView", null)
    }
}
