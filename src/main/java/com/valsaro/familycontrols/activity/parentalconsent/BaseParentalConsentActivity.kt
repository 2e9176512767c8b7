/*
 * Shows a parental consent document in a web view with agree and decline controls, and leaves what
 * accepting or declining does to subclasses. onCreate injects dependencies, builds the binding
 * from the inflated layout and configures the web view. It then fetches the document URL in the
 * background and loads it on the main thread. The listeners receive this activity so they can call
 * back into it, and the fetch subscription is cleared in onDestroy.
 */
package com.valsaro.familycontrols.activity.parentalconsent

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.di.handler.BaseConsentErrorHandler
import app.di.handler.FunctionConsumer
import app.di.handler.LegalDocumentUrlMapper
import app.di.handler.LegalDocumentViewModel
import app.di.handler.LoadUrlConsumer
import app.di.handler.ParentalConsentCheckListener
import app.di.handler.ParentalConsentScrollListener
import app.ui.binding2.WebLayoutBinding
import app.di.ActivityInjector
import activitybase.BaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder

import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.data.model.LegalDocumentType

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import unnamed.ParentalConsentClickListener

abstract class BaseParentalConsentActivity: BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /**
     * Lazy so the factory is read only on first use, after injection in onCreate has set it.
     */
    private val viewModel: LegalDocumentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LegalDocumentViewModel::class.java)
    }
    private val disposables = CompositeDisposable()

    /**
     * Stays false unless something sets it, and while it is false the agree button can never be
     * enabled, even with the box checked.
     */
    var requiresTermsCheck = false
    lateinit var binding: WebLayoutBinding

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.forActivity(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    abstract fun onConsentAccepted()
    abstract fun onConsentDeclined()

    open fun updateAgreeButtonState() {
        binding.actionButton.isEnabled = requiresTermsCheck && binding.checkBox.isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (getActivityComponent() as ActivityInjector).injectParentalConsent(this)
        // The injection above has to come before this call and the rest of onCreate, because the
        // lazy view model and the scheduler provider read injected fields.
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_base_parental_consent, null, false)
        // every view of the layout is required
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws with the resource name of the missing view instead of yielding null,
        // so the binding is never built with an absent view.
        val agreeButton = view.findViewById<Button>(R.id.parental_consent_agree_button)
                ?: missingView(R.id.parental_consent_agree_button)
        val declineButton = view.findViewById<TextView>(R.id.parental_consent_decline_button)
                ?: missingView(R.id.parental_consent_decline_button)
        val termsCheckBox = view.findViewById<CheckBox>(R.id.terms_parental_consent_check_box)
                ?: missingView(R.id.terms_parental_consent_check_box)
        val toolbar = view.findViewById<View>(R.id.toolbar)
                ?: missingView(R.id.toolbar)
        val webView = view.findViewById<WebView>(R.id.web_view)
                ?: missingView(R.id.web_view)
        binding = WebLayoutBinding(view as ConstraintLayout, agreeButton, declineButton, termsCheckBox, toolbar, webView)
        setContentView(binding.rootLayout)
        setupViews()

        // clear cached web data
        binding.webView.run {
            // Passing true also removes disk-cached files, so the document is fetched fresh rather
            // than taken from a previous session.
            clearCache(true)
            clearHistory()
            clearMatches()
            settings.apply {
                setSupportZoom(false)
                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }

        // The document is fetched and mapped to a URL on the io scheduler, then delivered on the
        // main thread because the web view must be touched there; failures go to the consent error
        // handler and nothing is loaded.
        disposables.add(
                viewModel.typeLegalDocumentService.getLegalDocument(LegalDocumentType.ParentalConsent)
                        .map(LegalDocumentUrlMapper)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(LoadUrlConsumer(this), FunctionConsumer(BaseConsentErrorHandler(this)))
        )

        // Each listener gets this activity so it can call back into it; the two click listeners
        // share one class and differ only by the 0 or 1 code passed.
        binding.webView.setOnScrollChangeListener(ParentalConsentScrollListener(this))
        binding.titleText.setOnClickListener(ParentalConsentClickListener(0, this))
        binding.actionButton.setOnClickListener(ParentalConsentClickListener(1, this))
        binding.checkBox.setOnCheckedChangeListener(ParentalConsentCheckListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending document fetch, so its result is not delivered to a
        // destroyed activity.
        disposables.dispose()
    }
}
