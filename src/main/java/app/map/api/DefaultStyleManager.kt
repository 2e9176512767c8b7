/*
 * Reads the saved default map style from shared preferences and falls back to Streets.
 */
package app.map.api

import android.content.SharedPreferences

class DefaultStyleManager(val sharedPreferences: SharedPreferences) {

    fun loadDefaultStyle(): MapStyle {
        return try {
            val styleName = sharedPreferences.getString("PREFS_DEFAULT_STYLE", MapStyle.Streets.name)!!
            MapStyle.valueOf(styleName)
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.w(e)
            MapStyle.Streets
        }
    }
}
