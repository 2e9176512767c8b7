package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.AppSettings
import app.family.devicetracking.ToolbarBuilder
import app.resources.StyleIds
import app.ui.binding.HomeIntroductionBinding
import javax.inject.Inject
import unnamed.HomeBaseClickListener2

/**
 * Introduces the home router: Continue starts the setup (HomeBaseClickListener2 kind 0), the call
 * link opens the shop page of the router configuration (kind 1).
 */
class HomeBaseIntroductionActivity : SecureActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @Inject
    lateinit var clientConfigurationService: AppSettings

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val binding: HomeIntroductionBinding by lazy {
        HomeIntroductionBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseIntroduction(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.continueButton.setOnClickListener(HomeBaseClickListener2(0, this))
        binding.callLinkTextView.setOnClickListener(HomeBaseClickListener2(1, this))
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "ProfileExplanationHome", null)
    }
}
