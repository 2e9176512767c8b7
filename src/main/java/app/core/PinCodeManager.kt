/*
 * Reports whether a PIN code is stored.
 */
package app.core

import android.content.SharedPreferences

class PinCodeManager(sharedPreferences: SharedPreferences) {

    val prefs = sharedPreferences

    fun hasPinCode(): Boolean {
        val pinCode = prefs.getString("PREFS_PIN_CODE", null)
        // A missing, empty or whitespace-only value all count as no PIN.
        return !pinCode.isNullOrBlank()
    }
}
