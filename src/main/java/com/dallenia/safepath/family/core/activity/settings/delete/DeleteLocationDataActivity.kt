/*
 * Adapts the shared password-validation screen to deleting location data. bindListeners sets the
 * title, description and button texts. After a successful authentication a yes/no dialog is shown
 * whose buttons both use DeleteAccountResultHandler, told apart by 0 and 1, and whose dismissal
 * goes to DeleteDialogDismissListener. Authentication errors hide progress, log a warning and show
 * an error dialog.
 */
package com.dallenia.safepath.family.core.activity.settings.delete

import app.family.core.common.main.R
import app.settings.BasePasswordValidationActivity
import app.family.settings.delete.DeleteDialogDismissListener
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import unnamed.DeleteAccountResultHandler

class DeleteLocationDataActivity : BasePasswordValidationActivity() {

    override fun bindListeners() {
        super.bindListeners()

        binding.titleTextView.text = getString(R.string.account_settings_delete_location_data_title)
        binding.descriptionTextView.text = getString(R.string.account_settings_delete_location_data_description)
        binding.continueButton.text = getString(R.string.account_settings_delete_location_data_delete)
    }

    public override fun onAuthSuccess(authenticationResult: AuthenticationResult) {
        h.Y0(authenticationResult)

        showDialog { dialog ->
            dialog.title(R.string.account_settings_delete_dialog_title, null)
            dialog.message(R.string.account_settings_delete_dialog_message, null, null)
            // Button choice reaches the handler only through the integer: 0 for No, 1 for Yes.
            dialog.negativeButton(R.string.no, null, DeleteAccountResultHandler(0, this))
            dialog.positiveButton(R.string.yes, null, DeleteAccountResultHandler(1, this))
            dialog.setOnDismissListener(DeleteDialogDismissListener(this))
            // Returned as the lambda's last expression, so showDialog receives the configured
            // dialog.
            dialog
        }
    }

    override fun onAuthError(throwable: Throwable) {
        // Shares its event name with the hasError branch of trackContinueClick.
        analytics.logEvent("DataDeletionAuthError")
        // Progress is switched off before the error dialog so the indicator is not left showing.
        showProgress(false, null)

        timber.log.Timber.w(throwable)
        showErrorDialog(
                getString(R.string.account_settings_delete_location_error_authentication_title),
                getString(R.string.account_settings_delete_location_error_authentication)
        )
    }

    override fun trackContinueClick(hasError: Boolean) {
        // Example: a continue click with hasError = false logs "DataDeletionEnterAuthBtn".
        analytics.logEvent(
                if (hasError)
                    "DataDeletionAuthError"
                else
                    "DataDeletionEnterAuthBtn"
        )
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "PrivacyDataDeletionAuthPgView ", null)
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
