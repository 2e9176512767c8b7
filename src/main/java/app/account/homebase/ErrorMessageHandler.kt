/*
 * Error consumer that logs the throwable and passes the message DateFormatter derives from it to
 * the activity's findByRequest.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import io.reactivex.functions.Consumer
import timber.log.Timber
import app.util.DateFormatter

class ErrorMessageHandler(
    private val activity: AccountSettingsActivity
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        activity.findByRequest(DateFormatter.toErrorMessage(t))
    }
}
