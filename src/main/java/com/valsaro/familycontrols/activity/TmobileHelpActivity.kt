/*
 * Opens the localized support page and closes itself at once. It reads the cached localization map
 * and enqueues a refresh when the device language differs from the stored one or the map is empty.
 * It then looks up the support url in the map it already read, not in any refreshed one.
 */
package com.valsaro.familycontrols.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import app.device.settings.DeviceSettings
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService
import java.util.Locale
import timber.log.Timber

class TmobileHelpActivity : BaseActivity() {

    private var localization: Map<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // update localization
        localization = DeviceSettings.getLocalization()
        val language = Locale.getDefault()
        if (language.language != DeviceSettings.getLanguage() || localization.isEmpty()) {
            Timber.i("Localization needs to be updated")
            LocalizationJobIntentService.enqueueRefresh(this, language.toLanguageTag())
        }

        // The value is null when the key is absent, for example while the map is still empty.
        // URLUtil.isValidUrl returns false for null, so the else branch runs.
        val url = localization["tmobile_fm_support_url"]

        if (URLUtil.isValidUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            // On success this activity is finished so it does not stay beneath the opened page.
            startActivity(intent)
            finish()
        } else {
            Timber.d("Url is not valid!")
            finish()
        }
    }

    override fun setupViews() {
    }
}
