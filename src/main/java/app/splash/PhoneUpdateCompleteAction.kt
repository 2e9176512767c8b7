/*
 * Completion action for the phone number update. It logs, for either an update or a skipped one,
 * then passes the held sync event to the activity's handleSyncEvent.
 */
package app.splash

import app.sync.SyncEvent
import com.valsaro.familycontrols.TmobileSplashActivity

class PhoneUpdateCompleteAction(
    val activity: TmobileSplashActivity,
    val accountCleaner: SyncEvent
) : io.reactivex.functions.Action {

    override fun run() {
        timber.log.Timber.i("Account Phone number updated success or update not required")
        activity.handleSyncEvent(accountCleaner)
    }
}
