/*
 * Shows the explanation screen that comes before account deactivation. onCreate injects
 * dependencies and inflates the layout. It then reads the current account synchronously and builds
 * a description from the price plan name and two formatted dates, which is rendered as HTML. The
 * continue button is handed to DeactivateExplanationClickListener along with this activity.
 * setupViews adds an up button to the toolbar.
 */
package com.dallenia.safepath.family.core.activity.settings.deactivate

import android.os.Bundle
import android.view.WindowManager
import app.family.core.common.main.R
import activitybase.BaseActivity
import app.family.settings.deactivate.AccountServiceHolder
import app.family.settings.deactivate.DeactivateExplanationClickListener
import app.analytics.userprops.AnalyticsTracker
import app.family.core.common.main.databinding.ActivityDeactivateAccountExplanationBinding
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DeviceUtils
import b.l.e.x.h
import com.dallenia.safepath.family.core.component.ExplanationView
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.PricePlan
import javax.inject.Inject

class DeactivateAccountExplanationActivity : BaseActivity() {

    lateinit var binding: ActivityDeactivateAccountExplanationBinding
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var viewModel: AccountServiceHolder

    public override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.of(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so analytics and viewModel are assigned before any
        // later step reads them; reading an unassigned lateinit field throws
        // UninitializedPropertyAccessException.
        activityComponent.injectDeactivateAccountExplanation(this)
        super.onCreate(savedInstanceState)

        binding = ActivityDeactivateAccountExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // blockingFirst holds the main thread until the first account arrives; an upstream error
        // is rethrown, and a stream that completes empty throws NoSuchElementException, so
        // onCreate then fails.
        val currentAccount: Account = viewModel.accountService.get().blockingFirst()
        val pricePlanCurrent: PricePlan = currentAccount.pricePlanCurrent
        val pricePlanName = pricePlanCurrent.name
        val pricePlanRenewalDate = h.P(this, currentAccount.pricePlanRenewalDate)
        val endDate = h.P(this, currentAccount.pricePlanExpirationDate)
        // The three arguments fill the string's placeholders in order: plan name, renewal date,
        // then expiration date.
        val description = getString(R.string.account_settings_deactivate_account_description, pricePlanName, pricePlanRenewalDate, endDate)

        (binding.explanationView as ExplanationView).setDescriptionText(DeviceUtils.fromHtml(description))
        binding.continueButton.setOnClickListener(DeactivateExplanationClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a later screen logs the view again.
        analytics.trackScreen(this, "PrivacyAccountDeactivationExplanationPgView", null)
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
