/*
 * Persists string settings in a private SharedPreferences file named after the app package plus
 * "_asdk_configuration". The constructor must receive a non-null context, and each save goes
 * through that file.
 */
package app.auth.sim

import android.content.Context
import android.content.SharedPreferences
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper

class ConfigStore(context: Context?) {
    private var preferences: SharedPreferences? = null

    /**
     * A null context fails construction with a MISSING_APPLICATION_CONTEXT error, so preferences
     * is set whenever an instance exists.
     */
    init {
        if (context == null) {
            throw ExceptionMapper.getInstance().customError(
                ErrorCode.MISSING_APPLICATION_CONTEXT,
                "Context should not be null"
            )
        } else {
            preferences = context.getSharedPreferences(
                context.packageName +
                        "_asdk_configuration",
                0
            )
        }
    }

    /**
     * apply() writes in the background, so a read made right after this call may run before the
     * value reaches disk.
     */
    fun saveString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }
}
