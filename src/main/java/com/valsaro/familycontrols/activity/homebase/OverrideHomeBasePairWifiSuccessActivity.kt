/*
 * Success screen shown after a home base pairs. onCreate reads EXTRA_WIFI, points the next button
 * at the profile explanation screen, and logs a "HomeBaseConnectedSuccess" analytics event with
 * ConnectionType set to Wifi, but only when that flag is true. When the intent carries a profile
 * id, it runs the same home-profile lookup pattern as the router success screen, with
 * pairing-specific consumers. The lookup is held in disposables and cleared in onDestroy. The same
 * flag gates screen tracking in onResume.
 */
package com.valsaro.familycontrols.activity.homebase

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.ui.binding.PairWifiSuccessBinding
import app.device.settings.DeviceSettings as SettingsManager
import app.ui.util.UnsetValues
import app.ui.util.DispatcherProvider
import app.di.controller.HomeProfileViewModel
import app.di.controller.PairWifiErrorFunctionReference
import app.di.handler.FunctionConsumer
import app.di.controller.PairWifiHideProgressAction
import app.di.controller.PairWifiShowProgressConsumerAlt
import app.di.controller.PairWifiSubscribeConsumer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OverrideHomeBasePairWifiSuccessActivity : SecureActivity() {

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: HomeProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HomeProfileViewModel::class.java]
    }

    /**
     * Set once in onCreate and read again in onResume. It stays false when the intent has no
     * EXTRA_WIFI.
     */
    private var isWifi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectHomeBasePairWifiSuccess(this)
        super.onCreate(savedInstanceState)
        val binding = PairWifiSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWifi = intent.getBooleanExtra("EXTRA_WIFI", false)

        binding.nextButton.setOnClickListener {
            // Passes all incoming extras on, so a profile id given to this screen also reaches the
            // profile explanation screen.
            startActivityWithExtras(R.string.HomeBaseProfileExplanationActivity, intent.extras, -1)
        }

        // The event name matches the router success screen; only the ConnectionType value, here
        // Wifi, tells the two apart. Without the flag no event is sent.
        if (isWifi) {
            val prop = "ConnectionType"
            val type = "Wifi"
            val bundle = Bundle()
            bundle.putString(prop, type)
            analytics.refreshDelegate()
            val delegate = analytics.delegate
            if (delegate != null) {
                val logger = delegate as FirebaseEventLogger
                // Sending needs analytics enabled in the logger's preferences. Debug lines also
                // need events logging on in settings.
                if (logger.preferences.isAnalyticsEnabled()) {
                    logger.firebaseAnalytics.a.d(null, "HomeBaseConnectedSuccess", bundle, false, true, null)
                    if (SettingsManager.isAnalyticsEventsLogging()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "HomeBaseConnectedSuccess")
                        for (key in bundle.keySet()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "HomeBaseConnectedSuccess", key, bundle.get(key))
                        }
                    }
                }
            }
        }

        // A missing extra gives UNKNOWN_PROFILE_ID, and the lookup below is skipped.
        val profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNKNOWN_PROFILE_ID)
        if (profileId != UnsetValues.UNKNOWN_PROFILE_ID) {
            // Progress is shown on subscribe and hidden after the lookup ends with a result or an
            // error. The result consumer receives this activity and profileId.
            disposables.add(viewModel.hasHomeProfile()
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ioDispatcher())
                    .doOnSubscribe(PairWifiShowProgressConsumerAlt(this))
                    .doAfterTerminate(PairWifiHideProgressAction(this))
                    .subscribe(PairWifiSubscribeConsumer(this, profileId), FunctionConsumer(PairWifiErrorFunctionReference(this))))
        }
    }

    override fun setupViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the lookup if it is still pending, so its callbacks do not reach a destroyed
        // activity.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // No screen view is recorded when the pairing was not over Wi-Fi.
        if (isWifi) {
            analytics.trackScreen(this, "HomeBaseConnectedWifiSuccessPgView", null)
        }
    }
}
