/*
 * Shows legal text with a checkbox that gates a continue button. onCreate renders the text from
 * HTML, swaps its URL spans for LinkSpan so that link clicks reach the analytics tracker, and ties
 * the button's enabled state to the checkbox. Pressing continue refreshes the profile, maps the
 * result through ProfileOnboardingMapper and hands it to ProfileRouteConsumer, with a loading
 * state around the request; subscriptions are kept in disposables until onDestroy.
 * navigateAfterOnboarding records that the statement was checked, starts the next activity and
 * closes this one.
 */
package com.dallenia.safepath.family.core.activity.privacy

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import activitybase.BaseActivity
import app.onboarding.profile.HideLoadingAction
import app.onboarding.profile.ProfileErrorConsumer
import app.onboarding.profile.ProfileLoader
import app.onboarding.profile.ProfileOnboardingMapper
import app.onboarding.profile.ProfileRouteConsumer
import app.onboarding.profile.ShowLoadingConsumer
import app.analytics.userprops.AnalyticsTracker
import app.family.core.shared.lib.common.LinkSpan
import app.family.devicetracking.OnboardingRouter
import app.family.devices.LegalDocumentSource
import app.ui.binding.DrawableButtonRowBinding
import app.ui.binding.ToolbarBinding
import app.ui.util.DeviceUtils
import app.util.DateFormatter
import com.dallenia.safepath.family.core.component.DrawableAlignedButton
import javax.inject.Inject

class PrivacyStatementActivity : BaseActivity() {

    @Inject
    lateinit var onboardingViewModel: ProfileLoader

    @Inject
    lateinit var legalDocumentService: LegalDocumentSource

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    @Inject
    lateinit var analytics: AnalyticsTracker

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Looks up six views in order and sets missingViewId before each, so the exception names the
     * first one absent. The toolbar view is cast to Toolbar and passed twice to ToolbarBinding.
     */
    private val binding: DrawableButtonRowBinding by lazy {
        val rootView = layoutInflater.inflate(LayoutIds.activity_privacy_statement, null, false)
        // Holds the ID reported when a required view is missing
        var missingViewId = ViewIds.button_guideline
        val buttonGuideline = rootView.findViewById<Guideline>(missingViewId)
        if (buttonGuideline != null) {
            missingViewId = ViewIds.checkbox_container
            val checkboxContainer = rootView.findViewById<LinearLayout>(missingViewId)
            if (checkboxContainer != null) {
                missingViewId = ViewIds.continue_button
                val continueButton = rootView.findViewById<DrawableAlignedButton>(missingViewId)
                if (continueButton != null) {
                    missingViewId = ViewIds.terms_policy
                    val termsPolicy = rootView.findViewById<TextView>(missingViewId)
                    if (termsPolicy != null) {
                        missingViewId = ViewIds.terms_policy_check_box
                        val termsPolicyCheckBox = rootView.findViewById<CheckBox>(missingViewId)
                        if (termsPolicyCheckBox != null) {
                            missingViewId = ViewIds.toolbar
                            val toolbarView = rootView.findViewById<View>(missingViewId)
                            if (toolbarView != null) {
                                val toolbar = toolbarView as Toolbar
                                return@lazy DrawableButtonRowBinding(rootView as ConstraintLayout, buttonGuideline,
                                    checkboxContainer, continueButton, termsPolicy, termsPolicyCheckBox,
                                    ToolbarBinding(toolbar, toolbar))
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so every @Inject field is set before onCreate
        // reads legalDocumentService and analytics.
        activityComponent.injectPrivacyStatement(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val documentService = legalDocumentService
        val tracker = analytics
        // The legal text is built from a string resource and the document source, then rendered as
        // HTML below.
        val privacyText = DateFormatter.formatLegalText(this, StringResources.legal_checkbox_description, documentService)
        // Without LinkMovementMethod, the links in the text would not respond to taps.
        binding.menuItemDetailsTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.menuItemDetailsTextView.text = DeviceUtils.fromHtml(privacyText)
        // Replace plain URL spans with spans that report link clicks
        (binding.menuItemDetailsTextView.text as Spannable).let { ssb ->
            val urls = ssb.getSpans(0, ssb.length, URLSpan::class.java)
            urls.forEach { urlSpan ->
                val start = ssb.getSpanStart(urlSpan)
                val end = ssb.getSpanEnd(urlSpan)
                ssb.removeSpan(urlSpan)
                // The new span keeps the same start and end as the removed one, and receives the
                // visible link text, the original URL and the tracker.
                ssb.setSpan(LinkSpan(this, ssb.substring(start, end), urlSpan.url, tracker), start, end, 0)
            }
        }
        // Accessibility services read the checkbox out with the full legal text as its
        // description.
        binding.checkBox.contentDescription = binding.menuItemDetailsTextView.text
        // The button is enabled exactly while the box is checked; its state before the first
        // change comes from the layout.
        binding.checkBox.setOnCheckedChangeListener { _, _ -> binding.drawableAlignedButton.isEnabled = binding.checkBox.isChecked }
        binding.drawableAlignedButton.setOnClickListener {
            analytics.logEvent("PrivacyContBtn")
            // Each tap starts a new refresh and adds it to disposables. Loading is shown on
            // subscribe and hidden by doFinally after success, error or disposal.
            disposables.add(onboardingViewModel.refreshProfile()
                .flatMap(ProfileOnboardingMapper(this))
                .doOnSubscribe(ShowLoadingConsumer(this))
                .doFinally(HideLoadingAction(this))
                .subscribe(ProfileRouteConsumer(this), ProfileErrorConsumer(this)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy stops any refresh still running, so its consumers are
        // not called on a destroyed activity.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so each return to this screen counts again.
        analytics.trackScreen(this, "PrivacyStatementPgView", null)
    }

    override fun setupViews() {
    }

    fun navigateAfterOnboarding(requestCode: Int) {
        // The checked flag is recorded before the next activity starts, and finish removes this
        // screen from the back stack.
        onboardingRouter.markPrivacyStatementChecked()
        startActivityWithExtras(requestCode, null, -1)
        finish()
    }
}
