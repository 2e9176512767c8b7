/*
 * Shows a legal document in a WebView with a continue button, leaving the continue action to
 * subclasses. onCreate runs injection, inflates the layout, turns zoom off and DOM storage and
 * JavaScript on, and loads the URL that legalDocumentService returns. It then hands this activity
 * to a scroll listener and to the button's click listener. Subclasses implement performContinue
 * and run their own injection before calling this onCreate.
 */
package com.valsaro.familycontrols.activity.privacy

import app.di.provider4.ContinueClickListener
import app.di.provider4.PrivacyScrollListener

import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.LegalDocumentSource
import app.family.devicetracking.OnboardingRouter
import activitybase.BaseActivity
import com.valsaro.familycontrols.databinding.ActivityTmobilePrivacyStatementBinding
import app.di.ActivityInjector
import javax.inject.Inject

abstract class BasePrivacyStatementActivity : BaseActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var onboardingRouter: OnboardingRouter
    @Inject
    lateinit var legalDocumentService: LegalDocumentSource
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTmobilePrivacyStatementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectBasePrivacyStatement(this)

        // Injection comes first so the lateinit fields are already set when creation continues.
        super.onCreate(savedInstanceState)

        binding = ActivityTmobilePrivacyStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.apply {
            setSupportZoom(false)
            domStorageEnabled = true
            javaScriptEnabled = true
        }

        // Load the legal document that needs to be agreed to.
        binding.webView.loadUrl(legalDocumentService.getTitle())

        binding.webView.setOnScrollChangeListener(PrivacyScrollListener(this))

        // Add listener for the privacy statement button.
        binding.continueButton.setOnClickListener(ContinueClickListener(this))
    }

    /**
     * Left empty because onCreate already builds every view.
     */
    override fun setupViews() {
        // no-op
    }

    abstract fun performContinue()
}
