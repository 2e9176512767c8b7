/*
 * When invoked, shows the enable home base notice, built by EnableHomeBaseDialog, on the settings
 * activity.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity

class EnableHomeBaseAction(val activity: AccountSettingsActivity) : () -> Unit {

    override fun invoke() {
        activity.showDialog(EnableHomeBaseDialog(this))
    }

}
