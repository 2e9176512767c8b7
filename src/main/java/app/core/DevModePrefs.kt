/*
 * Wraps the SharedPreferences that DevModeReceiver writes the developer-mode flag into.
 */
package app.core

import android.content.SharedPreferences

class DevModePrefs(sharedPreferences: SharedPreferences) {

    val prefs = sharedPreferences
}
