/*
 * Callback that has the settings activity configure its disabled home base state when invoked.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity

class DisableHomeBaseAction(val activity: AccountSettingsActivity) : () -> Unit {

    override fun invoke() {
        activity.configureDisableHomeBase()
    }

}
