/*
 * Shows the about screen: it sets up the toolbar, checks whether the cached localization strings
 * need a refresh, underlines the patent notice, builds the version label and wires six link views
 * to AboutPageClickListener. openUrl opens a link in an outside viewer, and onResume logs a screen
 * view each time the page returns.
 */
package com.valsaro.familycontrols.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.webkit.URLUtil
import app.analytics.userprops.AnalyticsTracker
import app.device.settings.DeviceSettings
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.LegalDocumentSource
import app.di.ActivityInjector
import app.ui.binding2.AboutBinding
import app.ui.util.WearHelper
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService
import com.valsaro.familycontrols.R
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import unnamed.AboutPageClickListener

class TmobileAboutActivity : BaseActivity() {
    companion object {
        /**
         * Passed as the span flags when the patent notice is underlined.
         */
        private val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var legalDocumentService: LegalDocumentSource

    @JvmField
    var localization: Map<String, String> = HashMap()

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectAbout(this)
        super.onCreate(savedInstanceState)

        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        // update localization
        localization = DeviceSettings.getLocalization()
        val language = Locale.getDefault()
        // Only the language code is compared with the stored one, but the refresh gets the full
        // tag. With a default locale of fr-FR and a stored "en", "fr" differs, so a refresh for
        // "fr-FR" is enqueued. An empty cached map also triggers a refresh.
        if (language.language != DeviceSettings.getLanguage() || localization.isEmpty()) {
            Timber.i("Localization needs to be updated")
            LocalizationJobIntentService.enqueueRefresh(this, language.toLanguageTag())
        }

        val spannable = SpannableString(getString(R.string.tmobile_about_activity_patent_copyright))
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, DEFAULT_FLAG)
        binding.patentCopyrightNoticeTextView.text = spannable

        // Label, space, then the detailed version and the build joined by a dot: for example,
        // "Version", "5.2" and 310 give "Version 5.2.310".
        val versionString = ( "${getString(R.string.about_version)} ${WearHelper.versionDetailed(this)}.${WearHelper.versionBuild(this)}")
        binding.versionTextView.text = versionString

        // AboutPageClickListener picks each link's action by its first argument.
        binding.termsOfUseTextView.setOnClickListener(AboutPageClickListener(0, this))
        binding.privacyPolicyTextView.setOnClickListener(AboutPageClickListener(1, this))
        binding.privacyCenterTextView.setOnClickListener(AboutPageClickListener(2, this))
        binding.doNotSellTextView.setOnClickListener(AboutPageClickListener(3, this))
        binding.librariesTextView.setOnClickListener(AboutPageClickListener(4, this))
        binding.patentCopyrightNoticeTextView.setOnClickListener(AboutPageClickListener(5, this))
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).apply { homeAsUpEnabled = true }.build()
    }

    fun openUrl(url: String?) {
        // A null or malformed url is only logged, and no activity is started.
        if (url != null && URLUtil.isValidUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            startActivity(intent)
        } else {
            Timber.d("Url is null!")
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "AboutPgView", null)
    }
}
