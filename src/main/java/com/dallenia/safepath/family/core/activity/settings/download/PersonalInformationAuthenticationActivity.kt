/*
 * Gates the personal-information download behind password validation. bindListeners sets the texts
 * for this purpose. A successful authentication opens the download screen, while a failure hides
 * progress, logs and shows the shared authentication error dialog. Continue clicks are logged
 * under one of two events chosen by hasError.
 */
package com.dallenia.safepath.family.core.activity.settings.download

import app.family.core.common.main.R
import app.settings.BasePasswordValidationActivity
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.AuthenticationResult

class PersonalInformationAuthenticationActivity : BasePasswordValidationActivity() {

    override fun bindListeners() {
        super.bindListeners()
        with(binding) {
            titleTextView.text = getString(R.string.account_settings_auth_download_information_title)
            descriptionTextView.text = getString(R.string.account_settings_auth_download_information_description)
            continueButton.text = getString(R.string.account_settings_auth_download_information_continue)
        }
    }

    public override fun onAuthError(throwable: Throwable) {
        analytics.logEvent("DownloadAuthError")
        // Progress is hidden first so the error dialog is not shown behind a running indicator.
        showProgress(false, null)

        timber.log.Timber.w(throwable)
        showErrorDialog(
                getString(R.string.account_settings_delete_location_error_authentication_title),
                getString(R.string.account_settings_delete_location_error_authentication)
        )
    }

    public override fun onAuthSuccess(authenticationResult: AuthenticationResult) {
        h.Y0(authenticationResult)
        // The next screen is opened by a string resource id rather than a class reference.
        startActivityById(R.string.PersonalInformationDownloadActivity)
    }

    override fun trackContinueClick(hasError: Boolean) {
        // Example: hasError = true logs "DownloadAuthError", the same name onAuthError sends.
        analytics.logEvent(
                if (hasError)
                    "DownloadAuthError"
                else
                    "DownloadEnterAuthBtn"
        )
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "PrivacyDownloadAuthPgView ", null)
    }
}
