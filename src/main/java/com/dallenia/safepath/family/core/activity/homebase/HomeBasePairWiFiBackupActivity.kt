package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.widget.Button
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.resources.R
import app.resources.StyleIds
import javax.inject.Inject
import unnamed.HomeBaseWiFiBackupClickListener

/**
 * Offers to pair the home base with the home Wi-Fi as a backup connection: Continue opens the
 * Wi-Fi choice (HomeBaseWiFiBackupClickListener kind 0), Skip goes on with the onboarding or
 * closes the flow (kind 1).
 */
class HomeBasePairWiFiBackupActivity : SecureActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /** Whether the screen is part of the home base setup flow (EXTRA_HOME_BASE_FLOW). */
    var fromOnboarding = false

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBasePairWiFiBackup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_pair_wifi_backup)
        fromOnboarding = intent.getBooleanExtra("EXTRA_HOME_BASE_FLOW", false)
        findViewById<Button>(R.id.continue_button).setOnClickListener(HomeBaseWiFiBackupClickListener(0, this))
        findViewById<Button>(R.id.skip_button).setOnClickListener(HomeBaseWiFiBackupClickListener(1, this))
    }

    /** Opens the screen named by the string resource screenId with the given extras. */
    fun startScreen(screenId: Int, extras: Bundle?, requestCode: Int) {
        startActivityWithExtras(screenId, extras, requestCode)
    }
}
