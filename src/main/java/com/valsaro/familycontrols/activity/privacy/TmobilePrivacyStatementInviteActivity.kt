/*
 * Runs the device-registration step behind the privacy statement when joining by invite code or by
 * QR scan. Continuing shows progress and queues a registration job for the device from
 * deviceService. Replies arrive as EventBus events tagged "DEVICE_REGISTERED". On a
 * ServerErrorException it logs a page-specific success event plus "join_group", sends an
 * Apptentive event and refreshes the profile. On an ErrorResult it hides progress, logs an error
 * event and shows a message chosen by ErrorType. currentViewPage, read from the intent, picks the
 * invite-code names when it equals invitePage and the QR names otherwise.
 */
package com.valsaro.familycontrols.activity.privacy

import app.di.provider4.InviteErrorConsumer
import app.di.provider4.InviteHideProgressAction
import app.di.provider4.InviteShowProgressConsumer
import app.di.provider4.ProfileTypeConsumer

import android.os.Bundle
import app.analytics.userprops.FirebaseEventLogger
import app.family.devices.DeviceRepository
import app.model.result.ErrorResult
import app.model.result.ServerErrorException
import app.network.api.error.ErrorType
import app.apptentive.ApptentiveHelper
import app.onboarding.profile.ProfileLoader
import app.device.settings.DeviceSettings
import b.l.e.x.h
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class TmobilePrivacyStatementInviteActivity : BasePrivacyStatementActivity() {

    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var deviceService: DeviceRepository
    @Inject
    lateinit var onboardingViewModel: ProfileLoader
    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    /**
     * -1 means the extra was absent, and any value other than invitePage counts as the QR path.
     * For example, no extra gives -1, so the QR event names are used.
     */
    var currentViewPage = -1

    val compositeDisposable = CompositeDisposable()

    override fun performContinue() {
        setProgressVisible(true, null)
        // The progress shown here is hidden by the ErrorResult handler. The success path's refresh
        // chain has its own show and hide callbacks.
        RegisterJobIntentService.enqueueRegisterFromDevice(this, deviceService.get())
    }

    /**
     * The statement is marked checked before the next screen starts. resultCode goes to
     * startActivityWithExtras with null and -1.
     */
    fun completeWithResult(resultCode: Int) {
        onboardingRouter.markPrivacyStatementChecked()
        startActivityWithExtras(resultCode, null, -1)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectPrivacyStatementInvite(this)

        super.onCreate(savedInstanceState)

        
        if (intent.hasExtra("EXTRA_CURRENT_VIEW_PAGE")) {
            currentViewPage = intent.getIntExtra("EXTRA_CURRENT_VIEW_PAGE", -1)
        }
    }

    override fun onDestroy() {
        // Unlike TmobilePrivacyStatementActivity, this variant does not call
        // AsdkImpl.clearSessionData here.
        if (!w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT"))
        {
            h.n()
        }
        
        super.onDestroy()
        // Cancels an in-flight profile refresh.
        compositeDisposable.clear()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServerErrorException) {
        if ("DEVICE_REGISTERED" == event.tag) {
            // Only currentViewPage 0 selects the invite-code event; every other value, including
            // -1, selects the QR event.
            if (currentViewPage == invitePage) {
                val inviteACodeParams = Bundle()
                inviteACodeParams.putString("DeviceType", deviceService.get().type.toString())
                val tracker = analytics
                // Each event goes out only when an event logger exists after initialization and
                // analytics is enabled; otherwise nothing is logged.
                tracker.ensureInitialized()
                val backend = tracker.eventLogger
                if (backend != null) {
                    val firebaseBackend = backend as FirebaseEventLogger
                    if (firebaseBackend.settings.isAnalyticsEnabled()) {
                        firebaseBackend.firebaseAnalytics.logEvent("InviteSmartPhoneCodeSuccess", inviteACodeParams)
                        // The parameter dump to the log happens only with event logging enabled.
                        if (DeviceSettings.isLoggingEnabled()) {
                            Timber.d("FirebaseAnalyticsEvent %s sent", "InviteSmartPhoneCodeSuccess")
                            for (key in inviteACodeParams.keySet()) {
                                Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "InviteSmartPhoneCodeSuccess", key, inviteACodeParams.get(key))
                            }
                        }
                    }
                }
            } else {
                val qrCodeParams = Bundle()
                qrCodeParams.putString("DeviceType", deviceService.get().type.toString())
                val tracker = analytics
                tracker.ensureInitialized()
                val backend = tracker.eventLogger
                if (backend != null) {
                    val firebaseBackend = backend as FirebaseEventLogger
                    if (firebaseBackend.settings.isAnalyticsEnabled()) {
                        firebaseBackend.firebaseAnalytics.logEvent("QRCodeScanSuccess", qrCodeParams)
                        if (DeviceSettings.isLoggingEnabled()) {
                            Timber.d("FirebaseAnalyticsEvent %s sent", "QRCodeScanSuccess")
                            for (key in qrCodeParams.keySet()) {
                                Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "QRCodeScanSuccess", key, qrCodeParams.get(key))
                            }
                        }
                    }
                }
            }

            // Logged on both paths, after the page-specific event.
            val joinGroupParams = Bundle()
            joinGroupParams.putString("group_id", "")
            val tracker = analytics
            tracker.ensureInitialized()
            val backend = tracker.eventLogger
            if (backend != null) {
                val firebaseBackend = backend as FirebaseEventLogger
                if (firebaseBackend.settings.isAnalyticsEnabled()) {
                    firebaseBackend.firebaseAnalytics.logEvent("join_group", joinGroupParams)
                    if (DeviceSettings.isLoggingEnabled()) {
                        Timber.d("FirebaseAnalyticsEvent %s sent", "join_group")
                        for (key in joinGroupParams.keySet()) {
                            Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "join_group", key, joinGroupParams.get(key))
                        }
                    }
                }
            }
            apptentiveRatingEngine.sendEvent(this, "InviteSmartPhoneCodeSuccess")

            // No schedulers are set here, so the chain runs wherever refreshProfile's source
            // emits. It is kept for disposal in onDestroy.
            compositeDisposable
                    .add(onboardingViewModel.refreshProfile()
                            .doOnSubscribe(InviteShowProgressConsumer(this))
                            .doFinally(InviteHideProgressAction(this))
                            .subscribe(ProfileTypeConsumer(this), InviteErrorConsumer(this)))
        }
    }


    override fun onStart() {
        super.onStart()

        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ErrorResult) {
        // Runs for every ErrorResult, including ones with other messages.
        setProgressVisible(false, null)
        if ("DEVICE_REGISTERED" == event.message) {
            if (currentViewPage == invitePage) {
                analytics.logEvent("InviteSmartPhoneCodeError")
            } else {
                analytics.logEvent("QRCodeError")
            }
            // The error event is logged even while finishing, but no message is shown then.
            if (isFinishing) {
                return
            }
            // A known type shows its message and returns early. NUMBER_OF_USER_LIMIT_EXCEEDED and
            // HFID_INVALID share the invalid-code text. A null or unlisted type falls through to
            // the unknown-error text; NO_CONNECTION, for example, shows error_no_connection
            // instead.
            if (event.error != null) {
                when (event.error) {
                    ErrorType.NO_CONNECTION -> {
                        findById(getString(R.string.error_no_connection))
                        return
                    }
                    ErrorType.NUMBER_OF_USER_LIMIT_EXCEEDED -> {
                        findById(getString(R.string.join_invite_code_invalid_error))
                        return
                    }
                    ErrorType.HFID_INVALID -> {
                        findById(getString(R.string.join_invite_code_invalid_error))
                        return
                    }
                    ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED -> {
                        findById(getString(R.string.invitation_code_validation_max_devices))
                        return
                    }
                    else -> {
                    }
                }
            }
            findById(getString(R.string.join_invite_code_unknown_error))
        }
    }

    companion object {
        /**
         * Compared with currentViewPage to choose between invite-code and QR analytics.
         */
        const val invitePage = 0
    }
}
