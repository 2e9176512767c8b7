/*
 * Error consumer that logs the throwable, then shows the reboot error title and message through
 * findByPair when no hardware was found.
 */
package app.account.homebase

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.dallenia.safepath.homebase.data.exception.NoHWFoundException
import io.reactivex.functions.Consumer
import timber.log.Timber
import app.util.DateFormatter

class RebootErrorHandler(
    private val activity: AccountSettingsActivity
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        // Every other throwable falls back to the text DateFormatter derives from it, as
        // ErrorMessageHandler does.
        if (t is NoHWFoundException) {
            activity.findByPair(
                activity.getString(StringResources.account_settings_hb_reboot_error_title),
                activity.getString(StringResources.account_settings_hb_reboot_error_message)
            )
        } else {
            activity.findByRequest(DateFormatter.toErrorMessage(t))
        }
    }
}
