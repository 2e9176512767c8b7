/*
 * Reports whether a PIN is stored, returning true only when PREFS_PIN_CODE holds a non-blank
 * string.
 */
package app.settings

import android.content.SharedPreferences
import app.family.devices.AppSettings

class PinCodeStore(val sharedPreferences: SharedPreferences, val configurationService: AppSettings) {

    fun hasPinCode() = !sharedPreferences.getString("PREFS_PIN_CODE", null).isNullOrBlank()

}
