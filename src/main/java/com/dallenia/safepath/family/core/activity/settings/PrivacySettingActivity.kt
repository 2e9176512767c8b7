/*
 * Shows the privacy settings screen. onCreate injects the analytics tracker and legal document
 * source and binds the layout by hand. It then gives three option rows a
 * PrivacySettingClickListener each, told apart by an index from 0 to 2, and fills a text view with
 * HTML built around the privacy policy URL. The toolbar gets a title and the up arrow, and each
 * onResume reports a screen view.
 */
package com.dallenia.safepath.family.core.activity.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallenia.safepath.family.core.R
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.LegalDocumentSource
import com.dallenia.safepath.family.core.databinding.ActivityPrivacySettingsBinding
import app.ui.binding.ToolbarBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.ui.util.DeviceUtils
import javax.inject.Inject
import unnamed.PrivacySettingClickListener

class PrivacySettingActivity : BaseActivity() {

    @Inject internal lateinit var analytics: AnalyticsTracker
    @Inject internal lateinit var legalDocumentService: LegalDocumentSource

    private lateinit var binding: ActivityPrivacySettingsBinding

    override fun setupViews() {
        ToolbarBuilder.forActivity(this).apply {
            setTitle(R.string.account_settings_privacy_toolbar_title)
            homeAsUpEnabled = true
        }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so both injected fields are set before the base
        // class's onCreate.
        activityComponent.injectPrivacySetting(this)
        super.onCreate(savedInstanceState)

        val layoutView = layoutInflater.inflate(R.layout.activity_privacy_settings, null, false)
        // The binding is built from explicit lookups, so the arguments must follow the
        // constructor's order. Any missing view throws NullPointerException with its resource
        // name.
        binding = ActivityPrivacySettingsBinding(
            layoutView as androidx.constraintlayout.widget.ConstraintLayout,
            layoutView.findViewById<ConstraintLayout>(R.id.deactivate_family_account_layout)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.deactivate_family_account_layout)),
            layoutView.findViewById<ConstraintLayout>(R.id.delete_location_data_layout)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.delete_location_data_layout)),
            layoutView.findViewById<ConstraintLayout>(R.id.download_personal_information_layout)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.download_personal_information_layout)),
            layoutView.findViewById<TextView>(R.id.privacy_policy_text_view)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.privacy_policy_text_view)),
            layoutView.findViewById<TextView>(R.id.textView3)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.textView3)),
            (layoutView.findViewById<Toolbar>(R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.toolbar))).run {
                ToolbarBinding(this, this)
            }

        )

        setContentView(binding.root)

        // Each row shares one listener class, and the index passed is the only thing that tells
        // the rows apart: thirdLayout gets 0, secondLayout 1, firstLayout 2.
        binding.thirdLayout.setOnClickListener(PrivacySettingClickListener(0, this))
        binding.secondLayout.setOnClickListener(PrivacySettingClickListener(1, this))
        binding.firstLayout.setOnClickListener(PrivacySettingClickListener(2, this))

        // The URL from legalDocumentService is formatted into the string resource, and the result
        // is rendered as HTML into titleText.
        DeviceUtils.setHtmlText(binding.titleText, getString(R.string.account_settings_privacy_policy, legalDocumentService.getUrl()))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen counts as another page view.
        analytics.trackScreen(this, "PrivacySettingsPgView", null)
    }
}
