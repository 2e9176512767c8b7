/*
 * Handles a failed profile registration in the privilege chooser: logs an analytics event, hides
 * progress, logs the throwable, then acts on the ErrorType derived from it.
 */
package app.family.invite.callbacks

import app.network.api.error.ErrorType
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity

class RegistrationErrorConsumer(
    private val activity: PrivilegeChooserActivity
) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.analytics.logEvent("ProfileRegistrationError")
        activity.setProgressVisible(false, null)
        timber.log.Timber.w(throwable)
        val error = b.l.e.x.h.k0(throwable)
        // Subscription-limit errors open the upselling flow instead of an error dialog.
        if (error == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            activity.startActivityById(StringResources.AddMemberProfileUpsellingFlow)
        } else {
            activity.showErrorDialog(error, InviteDismissListener2(activity, error))
        }
        // Re-enabled on both branches so the user can retry.
        activity.binding.button.isEnabled = true
    }
}
