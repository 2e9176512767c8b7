/*
 * Explains the security pin and lets the user set one up or move on: the action button opens
 * PinCodeActivity, and the title text opens the main screen. onResume skips the page whenever a
 * pin already exists. Every exit path first calls d.f with the same key.
 */
package com.valsaro.familycontrols.activity

import android.content.Intent
import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.di.ActivityInjector
import app.settings.PinCodeStore
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity
import app.ui.binding2.GuidelineImageBinding
import activitybase.BaseActivity
import javax.inject.Inject
import w2.a.d

class TmobileSecurityPinActivity : BaseActivity() {
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal
    lateinit var viewModel: PinCodeStore

    private lateinit var binding: GuidelineImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectSecurityPin(this)
        super.onCreate(savedInstanceState)
        binding = GuidelineImageBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        analytics.trackScreen(this, "SecurityExplanationPgView", null)

        binding.actionButton.setOnClickListener {
            d.f("ONCE_CHECK_SECURITY_PIN_SETUP")
            startActivity(Intent(this@TmobileSecurityPinActivity, PinCodeActivity::class.java))
        }

        // Tapping the title skips pin setup and goes straight to the main screen.
        binding.titleText.setOnClickListener {
            d.f("ONCE_CHECK_SECURITY_PIN_SETUP")
            openMainActivity()
        }
    }

    override fun setupViews() {
    }

    /**
     * The check runs on every resume, including when the user comes back from PinCodeActivity, and
     * not only once at creation.
     */
    override fun onResume() {
        super.onResume()

        // A pin is already set, so this screen is skipped
        if (viewModel.hasPinCode()) {
            d.f("ONCE_CHECK_SECURITY_PIN_SETUP")
            openMainActivity()
        }
    }
}
