/*
 * Adapts the shared password-validation screen to account deactivation. bindListeners relabels the
 * title, description and button and restyles the button. After a successful authentication a
 * yes/no confirmation dialog is shown; its two buttons use DeactivateAccountAction, told apart by
 * 0 and 1. A failure hides progress, logs and shows an error dialog. trackContinueClick picks one
 * of two analytics events by hasError.
 */
package com.dallenia.safepath.family.core.activity.settings.deactivate

import app.family.core.common.main.R
import app.settings.BasePasswordValidationActivity
import app.family.settings.deactivate.DeactivateDismissListener
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import s2.c0.t
import unnamed.DeactivateAccountAction

class DeactivateAccountPasswordActivity : BasePasswordValidationActivity() {
    override fun bindListeners() {
        // The base wiring runs first; the texts and style below are then applied to the same
        // binding.
        super.bindListeners()

        with(binding) {
            titleTextView.text = getString(R.string.account_settings_deactivate_account_title)
            descriptionTextView.text = getString(R.string.account_settings_deactivate_account_password_screen_description)
            continueButton.text = getString(R.string.account_settings_deactivate_account_deactivate)
            t.Q(continueButton, R.style.SafePath_Button_Solid_ColorL_ColorF)
        }
    }

    public override fun onAuthSuccess(authenticationResult: AuthenticationResult) {
        h.Y0(authenticationResult)

        showDialog { dialog ->
            dialog.title(R.string.account_settings_deactivate_account_dialog_title, null)
            dialog.message(R.string.account_settings_deactivate_account_dialog_message, null, null)
            // Both buttons share one action class: 0 is passed for No and 1 for Yes, each with
            // this activity.
            dialog.negativeButton(R.string.no, null, DeactivateAccountAction(0, this))
            dialog.positiveButton(R.string.yes, null, DeactivateAccountAction(1, this))
            // Called whenever the dialog is dismissed, independent of which button was pressed.
            dialog.setOnDismissListener(DeactivateDismissListener(this))
            // The lambda's last expression is its result, so the configured dialog is returned to
            // showDialog.
            dialog
        }
    }

    override fun onAuthError(throwable: Throwable) {
        // The same event name is sent by trackContinueClick when hasError is true, so both paths
        // are counted together.
        analytics.logEvent("AccountDeactivateAuthError")
        // Progress is turned off before the error dialog appears, so the indicator does not stay
        // up behind it.
        showProgress(false, null)

        timber.log.Timber.w(throwable)
        // The title and message reuse the authentication-error strings named for location
        // deletion.
        showErrorDialog(
                getString(R.string.account_settings_delete_location_error_authentication_title),
                getString(R.string.account_settings_delete_location_error_authentication)
        )
    }

    /**
     * Example: hasError = true logs "AccountDeactivateAuthError", false logs
     * "AccountDeactivateAuthBtn".
     */
    override fun trackContinueClick(hasError: Boolean) {
        analytics.logEvent(
                if (hasError)
                    "AccountDeactivateAuthError"
                else
                    "AccountDeactivateAuthBtn"
        )
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "PrivacyAccountDeactivationAuthPgView", null)
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
