/*
 * Wraps the SharedPreferences where UserStateReceiver records the foreground-user flag.
 */
package app.core

import android.content.SharedPreferences

class UserPrefs(sharedPreferences: SharedPreferences) {

    val prefs = sharedPreferences
}
