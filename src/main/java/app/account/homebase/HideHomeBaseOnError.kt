/*
 * Error consumer that hides the home base section and the push notification section of the account
 * settings screen, whatever error arrives.
 */
package app.account.homebase

import android.view.View
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import io.reactivex.functions.Consumer

class HideHomeBaseOnError(
    private val activity: AccountSettingsActivity
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        activity.hbBinding.layoutHomeBase.visibility = View.GONE
        activity.binding.layoutPushNotifications.visibility = View.GONE
    }
}
