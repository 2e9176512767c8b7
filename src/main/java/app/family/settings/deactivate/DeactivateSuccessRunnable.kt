/*
 * Runs after a successful deactivation. It logs an analytics event, builds a SnackbarScheduler
 * holding the confirmation text, registers its lifecycle callbacks on the application, posts its
 * dismissAction 1000 ms later, and finishes the activity.
 */
package app.family.settings.deactivate

import app.resources.StringResources
import app.ui.slider.SnackbarScheduler
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountPasswordActivity
import io.reactivex.functions.Action

class DeactivateSuccessRunnable(
    private val activity: DeactivateAccountPasswordActivity
) : Action {

    override fun run() = activity.run {
        analytics.logEvent("AccountDeactivateSuccess")
        val text = getString(StringResources.account_settings_deactivate_account_sent)
        val snackbar = SnackbarScheduler(application, text)
        // Registration is on the application rather than this activity, so the callbacks keep
        // working after finish() below closes it.
        application.registerActivityLifecycleCallbacks(snackbar.lifecycleCallbacks)
        snackbar.handler.postDelayed(snackbar.dismissAction, 1000L)
        finish()
    }
}
