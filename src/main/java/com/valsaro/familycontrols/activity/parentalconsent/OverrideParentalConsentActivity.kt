/*
 * Concrete parental consent screen that reads flow flags from its intent and logs an analytics
 * event when consent is accepted or declined. After logging, it either saves the profile or opens
 * the declined screen. openNextActivity forwards the flags, profile id and provision identifier to
 * the next screen and closes this one. It keeps its own disposable container, separate from the
 * private one in the base class, and both are disposed when the activity is destroyed.
 */
package com.valsaro.familycontrols.activity.parentalconsent

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

import app.di.handler.ProfileServiceViewModel
import app.di.handler.RegisterProfileConsumer
import app.di.handler.RegistrationErrorConsumer
import app.di.handler.ShowLoadingConsumer
import app.di.ActivityInjector
import app.family.profile.ProfileViewModel
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings as DebugConfig

import com.dallenia.safepath.family.core.activity.invite.ParentalConsentDeclinedActivity
import com.dallenia.safepath.family.core.data.model.Profile

import io.reactivex.disposables.CompositeDisposable

import s2.b.k.f


class OverrideParentalConsentActivity : BaseParentalConsentActivity() {
    val consentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileServiceViewModel::class.java)
    }
    lateinit var provisionIdentifier: String
    private var onboardingFlow = false
    private var fromMain = false
    var profileAvatarSelected = false
    val profileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }
    /**
     * Distinct from the base class container, which is private; this one holds only the profile
     * save subscription.
     */
    val disposables = CompositeDisposable()

    override fun onConsentAccepted() {
        val bundle = Bundle().apply {
            putString("ProfileType", "Child")
        }
        val tracker = analytics
        tracker.ensureInitialized()
        val eventLogger = tracker.eventLogger
        // The event is sent only when a logger exists and analytics is enabled; the logger is
        // expected to be a FirebaseEventLogger, and any other type fails the cast.
        if (eventLogger != null) {
            val firebaseLogger = eventLogger as FirebaseEventLogger
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, "ParentalControlConsentAcceptedBtn", bundle, false, true, null)
                // Parameter lines are written only when debug logging is on, one per bundle key,
                // which here is just ProfileType.
                if (DebugConfig.isLoggingEnabled()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ParentalControlConsentAcceptedBtn")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ParentalControlConsentAcceptedBtn", key, bundle.get(key))
                    }
                }
            }
        }
        profileViewModel.apply {
            // The loaded profile goes straight into the save; the loading indicator is shown when
            // the subscription starts, and the registration consumers handle success or failure.
            disposables.add(saveProfile(loadProfile(), this@OverrideParentalConsentActivity)
                .doOnSubscribe(ShowLoadingConsumer(this@OverrideParentalConsentActivity))
                .subscribe(RegisterProfileConsumer(this@OverrideParentalConsentActivity), RegistrationErrorConsumer(this@OverrideParentalConsentActivity))
            )
        }
    }

    override fun onConsentDeclined() {
        val bundle = Bundle().apply {
            putString("ProfileType", "Child")
        }
        val tracker = analytics
        tracker.ensureInitialized()
        val eventLogger = tracker.eventLogger
        if (eventLogger != null) {
            val firebaseLogger = eventLogger as FirebaseEventLogger
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, "ParentalControlConsentDeclinedBtn", bundle, false, true, null)
                if (DebugConfig.isLoggingEnabled()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ParentalControlConsentDeclinedBtn")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ParentalControlConsentDeclinedBtn", key, bundle.get(key))
                    }
                }
            }
        }
        // This screen is not finished when the declined screen opens.
        startActivity(Intent(this, ParentalConsentDeclinedActivity::class.java))
    }

    /**
     * The extras carry the flags read in onCreate plus the profile id, so provisionIdentifier must
     * already be set, which onCreate ensures.
     */
    fun openNextActivity(activityClass: Class<out f>, profile: Profile, showBackButton: Boolean) {
        Bundle().apply {
            putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
            putBoolean("EXTRA_FROM_MAIN", fromMain)
            putLong("EXTRA_PROFILE_ID", profile.id)
            putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
            putBoolean("EXTRA_SHOW_BACK_BUTTON", showBackButton)
            startActivityWithOptions(activityClass, this, -1, -1)
            // Finishing removes this consent screen from the back stack once the next screen has
            // been started.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (getActivityComponent() as ActivityInjector).injectOverrideParentalConsent(this)
        super.onCreate(savedInstanceState)
        intent.apply {
            onboardingFlow = getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
            fromMain = getBooleanExtra("EXTRA_FROM_MAIN", false)
            // A missing extra becomes an empty string, so the lateinit property is always
            // initialized before openNextActivity reads it.
            provisionIdentifier = getStringExtra("EXTRA_PROVISION_IDENTIFIER") ?: ""
            profileAvatarSelected = getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view.
        analytics.trackScreen(
                this,
                "COPPAPgView",
                null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy disposes the base container, and this line disposes the subclass one.
        disposables.dispose()
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
