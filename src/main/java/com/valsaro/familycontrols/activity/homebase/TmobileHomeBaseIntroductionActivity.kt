/*
 * Introduction screen for the home base setup that shows a layout with a continue button and a
 * call link. The toolbar gets a custom style and an up button. Both views use
 * HomeBaseIntroClickListener and differ only in the integer passed to it. A screen view is tracked
 * on each resume.
 */
package com.valsaro.familycontrols.activity.homebase

import android.os.Bundle
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.AppSettings
import app.ui.binding.HomeIntroductionBinding
import app.family.devicetracking.ToolbarBuilder
import javax.inject.Inject
import unnamed.HomeBaseIntroClickListener

class TmobileHomeBaseIntroductionActivity : SecureActivity() {

    @Inject
    lateinit var clientConfigurationService: AppSettings

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so layoutInflater is first used when setContentView runs in onCreate, after the
     * activity is attached.
     */
    private val binding: HomeIntroductionBinding by lazy {
        HomeIntroductionBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        val toolbar = ToolbarBuilder.from(this)
        toolbar.setStyle(R.style.SafePath_Toolbar_ColorH_ColorC)
        toolbar.homeAsUpEnabled = true
        toolbar.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectHomeBaseIntroduction(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The two listeners differ only by the first argument: 0 for the continue button and 1 for
        // the call link.
        binding.continueButton.setOnClickListener(HomeBaseIntroClickListener(0, this))
        binding.callLinkTextView.setOnClickListener(HomeBaseIntroClickListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen counts as a new view.
        analytics.trackScreen(this, "'ProfileExplanationHome'", null)
    }
}
