/*
 * Forwards every click to the settings activity's security handler, whatever view was clicked.
 */
package app.account.homebase

import android.view.View
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity

class AccountSettingsClickListener(val activity: AccountSettingsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onSecurityClicked()
    }

}
