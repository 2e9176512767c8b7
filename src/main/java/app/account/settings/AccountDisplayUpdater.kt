/*
 * Shows the account's identifier in the settings screen's email text view. A string saved under
 * USER_INFO_DETAILS takes priority whenever it is present. Otherwise a non-null phone number is
 * shown in E.164 form, or failing that the username. A null account, or one with neither field
 * set, leaves the text unchanged.
 */
package app.account.settings

import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.data.model.Account
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import io.reactivex.functions.Consumer
import com.google.i18n.phonenumbers.PhoneNumberUtil

class AccountDisplayUpdater<T: Account?>(val activity: TmobileAccountSettingsActivity) : Consumer<T> {

    override fun accept(account: T) {
        if (account != null) {
            if (account.phoneNumber != null) {
                activity.accountEmailTextView.text = DeviceSettings.prefs.getString("USER_INFO_DETAILS", null) ?: PhoneNumberUtil.getInstance()?.format(account.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            } else if (account.username != null) {
                activity.accountEmailTextView.text =
                        DeviceSettings.prefs.getString("USER_INFO_DETAILS", null) ?: account.username
            }
        }
    }
}
