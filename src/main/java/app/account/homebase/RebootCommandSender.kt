/*
 * Runs when the reboot chain is subscribed: it sets the shared static toggleInProgress flag, shows
 * the activity's progress indicator and logs that the reboot command is going out.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RebootCommandSender(val activity: AccountSettingsActivity) : Consumer<Disposable> {

    override fun accept(d: Disposable?) {
        AccountSettingsActivity.toggleInProgress = true
        activity.setProgressVisible(true, null)
        timber.log.Timber.i("Sending reboot command to HomeBase.")
    }

}
