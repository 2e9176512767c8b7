/*
 * Shows an error screen whose description text comes from the launching intent, with a button that
 * takes a sign-in return listener. When localization supplies a support URL, it also shows a
 * clickable support link after the subtitle. Dependencies are injected before super.onCreate; the
 * layout, toolbar, intent extras and link are then set up in that order.
 */
package com.valsaro.familycontrols.activity.error

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import activitybase.BaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.device.settings.DeviceSettings as SettingsManager
import app.family.devicetracking.ToolbarBuilder
import error.ui.ErrorSignInReturnClickListener
import error.ui.ErrorSupportLinkSpan
import com.valsaro.familycontrols.databinding.ActivityTmobileErrorBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TmobileErrorActivity : BaseActivity() {

    private lateinit var binding: ActivityTmobileErrorBinding

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val disposables = CompositeDisposable()
    /**
     * Read from the "tmobile_support_url" localization key; null or empty means no support link is
     * built.
     */
    var supportUrl: String? = null
    private var localization: Map<String, String> = hashMapOf()

    private var errorDescription: String? = null

    override fun setupViews() {
        val toolbar = ToolbarBuilder.from(this)
        toolbar.homeAsUpEnabled = true
        toolbar.showTitle = true
        toolbar.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectError(this)
        // The injection call just above runs before super.onCreate, so injected fields are set
        // before any base-class lifecycle code runs.
        super.onCreate(savedInstanceState)
        binding = ActivityTmobileErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        localization = SettingsManager.getLocalization()
        supportUrl = localization["tmobile_support_url"]
        // If the extra is missing, errorDescription stays null and the view below is given null,
        // which a TextView shows as empty text.
        if (intent != null) {
            if (intent.hasExtra("EXTRA_ERROR_DESCRIPTION")) {
                errorDescription = intent.getStringExtra("EXTRA_ERROR_DESCRIPTION")
            }
        }
        binding.errorDescription.text = errorDescription
        binding.errorButton.setOnClickListener(ErrorSignInReturnClickListener(this))

        // The support text view is changed only when the URL is non-null and non-empty; otherwise
        // it keeps whatever the layout gave it.
        if (!supportUrl.isNullOrEmpty()) {
            val ssb = SpannableStringBuilder()
            val description = SpannableString(getString(R.string.error_subtitle))
            val supportLink = SpannableString(getString(R.string.error_support_link_display))
            ssb.append(description)
            // The span covers the whole link text, from 0 to its length, so a 12-character label
            // is clickable on all 12 characters; EXCLUSIVE_EXCLUSIVE keeps text added at either
            // edge outside the span.
            supportLink.setSpan(ErrorSupportLinkSpan(this), 0, supportLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(' ').append(supportLink)
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
            binding.errorWebsite.movementMethod = LinkMovementMethod.getInstance()
            binding.errorWebsite.text = ssb
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
