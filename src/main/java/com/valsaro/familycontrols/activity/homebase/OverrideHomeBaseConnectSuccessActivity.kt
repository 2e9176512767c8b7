/*
 * Success screen shown after a home base connects by router. onCreate injects dependencies, sends
 * a rating-helper event, points the continue button at the Wi-Fi backup pairing screen and logs a
 * "HomeBaseConnectedSuccess" analytics event with ConnectionType set to Router. When the intent
 * carries a profile id, it subscribes to viewModel.hasHomeProfile(), showing progress while the
 * lookup runs and hiding it afterwards. That subscription lives in disposables until onDestroy
 * clears it. Pressing back closes the whole task affinity instead of stepping back.
 */
package com.valsaro.familycontrols.activity.homebase

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.ui.binding.ConnectHomeBaseSuccessBinding
import app.apptentive.ApptentiveHelper
import app.device.settings.DeviceSettings as SettingsManager
import app.ui.util.UnsetValues
import app.ui.util.DispatcherProvider
import app.di.controller.ConnectErrorFunctionReference
import app.di.controller.ConnectSuccessHideProgressAction
import app.di.controller.ConnectSuccessShowProgressConsumerAlt
import app.di.controller.ConnectSuccessSubscribeConsumer
import app.di.handler.FunctionConsumer
import app.di.controller.HomeProfileViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OverrideHomeBaseConnectSuccessActivity : SecureActivity() {

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access. That happens in onCreate after injection, because reading it before
     * viewModelFactory is injected would throw for the uninitialized lateinit.
     */
    val viewModel: HomeProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HomeProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectHomeBaseConnectSuccess(this)
        super.onCreate(savedInstanceState)
        val binding = ConnectHomeBaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        apptentiveRatingEngine.sendEvent(this, "HomeBaseConnectedSuccess")

        binding.continueButton.setOnClickListener {
            // Forwards the whole incoming extras bundle, including EXTRA_PROFILE_ID, to the next
            // screen.
            startActivityWithExtras(R.string.HomeBasePairWiFiBackupActivity, intent.extras, -1)
        }

        val prop = "ConnectionType"
        val type = "Router"
        val bundle = Bundle()
        bundle.putString(prop, type)
        // The delegate is refreshed and then read. If it is null, nothing is sent or logged.
        analytics.refreshDelegate()
        val delegate = analytics.delegate
        if (delegate != null) {
            val logger = delegate as FirebaseEventLogger
            // The event is sent only when analytics is enabled in the logger's preferences. The
            // debug lines below also need events logging turned on in settings.
            if (logger.preferences.isAnalyticsEnabled()) {
                logger.firebaseAnalytics.a.d(null, "HomeBaseConnectedSuccess", bundle, false, true, null)
                if (SettingsManager.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "HomeBaseConnectedSuccess")
                    // One debug line per bundle key. The bundle holds one key here, so this prints
                    // a single line with "ConnectionType: Router".
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "HomeBaseConnectedSuccess", key, bundle.get(key))
                    }
                }
            }
        }

        // A missing extra yields UNKNOWN_PROFILE_ID, which skips the home-profile lookup entirely.
        val profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNKNOWN_PROFILE_ID)
        if (profileId != UnsetValues.UNKNOWN_PROFILE_ID) {
            // Progress is shown when the lookup is subscribed and hidden after it ends with either
            // a result or an error. The result consumer is given this activity and profileId.
            disposables.add(viewModel.hasHomeProfile()
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ioDispatcher())
                    .doOnSubscribe(ConnectSuccessShowProgressConsumerAlt(this))
                    .doAfterTerminate(ConnectSuccessHideProgressAction(this))
                    .subscribe(ConnectSuccessSubscribeConsumer(this, profileId), FunctionConsumer(ConnectErrorFunctionReference(this))))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any lookup still running, so its consumers do not act on a destroyed
        // activity.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen records the view again.
        analytics.trackScreen(this, "HomeBaseConnectedRouterSuccessPgView", null)
    }

    override fun setupViews() {}

    override fun onBackPressed() {
        // Finishes this activity and the activities below it in the task that share its affinity,
        // so back does not return into the setup flow.
        finishAffinity()
    }
}
