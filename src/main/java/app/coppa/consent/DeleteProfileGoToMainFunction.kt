/*
 * Opens the main screen, then finishes the delete-profile consent activity so it leaves the back
 * stack.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity

class DeleteProfileGoToMainFunction(private val activity: DeleteProfileCoppaConsentActivity): () -> Unit {
    override fun invoke() {
        activity.openMainActivity()
        activity.finish()
    }
}
