package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.resources.StringResources
import app.ui.binding.PairWifiSuccessBinding
import javax.inject.Inject

/**
 * Shown once the home base joined the home Wi-Fi; Continue goes on to the profile explanation
 * with the same extras.
 */
class HomeBasePairWifiSuccessActivity : SecureActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var isWifi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBasePairWifiSuccess(this)
        super.onCreate(savedInstanceState)
        val binding = PairWifiSuccessBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        isWifi = intent.getBooleanExtra("EXTRA_WIFI", false)
        binding.nextButton.setOnClickListener {
            startActivityWithExtras(StringResources.HomeBaseProfileExplanationActivity, intent.extras, -1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isWifi) {
            analytics.trackScreen(this, "HomeBaseConnectedWifiSuccessPgView", null)
        }
    }

    override fun setupViews() {
    }
}
