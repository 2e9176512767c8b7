/*
 * Implements the hooks of BaseParentalConsentActivity for the first-run parental consent screen.
 * Accepting starts ProfileCoppaConsentActivity and declining does nothing here. The agree button's
 * enabled state is copied from requiresTermsCheck. After super.onCreate, onCreate hides the title
 * and checkbox and relabels the action button.
 */
package com.valsaro.familycontrols.activity.coppa

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity
import app.family.devicetracking.ToolbarBuilder

class FirstRunParentalConsentActivity : BaseParentalConsentActivity() {

    override fun setupViews() {
        val toolbar = ToolbarBuilder.of(this)
        toolbar.homeAsUpEnabled = true
        toolbar.title = getString(R.string.parental_consent_toolbar_title)
        toolbar.build()
    }

    override fun onConsentAccepted() {
        startActivity(Intent(this, ProfileCoppaConsentActivity::class.java))
    }

    override fun onConsentDeclined() {
        // no-op
    }

    override fun updateAgreeButtonState() {
        // The enabled state follows requiresTermsCheck directly, not any checkbox state, and the
        // checkbox is hidden in onCreate.
        binding.actionButton.isEnabled = requiresTermsCheck
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These binding edits come after super.onCreate, so they apply on top of whatever the base
        // class sets up in its own onCreate.
        binding.titleText.visibility = View.GONE
        binding.actionButton.text = getString(R.string.parental_consent_button)
        binding.checkBox.visibility = View.GONE
    }
}
