package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.apptentive.ApptentiveHelper
import app.resources.StringResources
import app.ui.binding.ConnectHomeBaseSuccessBinding
import javax.inject.Inject

/**
 * Shown once the home base is found and provisioned; Continue goes on to the Wi-Fi backup step
 * with the same extras (profile id, local token, device udid).
 */
class HomeBaseConnectSuccessActivity : SecureActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseConnectSuccess(this)
        super.onCreate(savedInstanceState)
        val binding = ConnectHomeBaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        apptentiveRatingEngine.sendEvent(this, "HomeBaseConnectedSuccess")
        binding.continueButton.setOnClickListener {
            startActivityWithExtras(StringResources.HomeBasePairWiFiBackupActivity, intent.extras, -1)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "HomeBaseConnectedRouterSuccessPgView", null)
    }

    override fun setupViews() {
    }
}
