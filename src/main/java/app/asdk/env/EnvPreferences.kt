/*
 * Wraps a private SharedPreferences file named after the package name with an _asdk_env suffix. A
 * null context leaves prefs null and reports MISSING_APPLICATION_CONTEXT through ExceptionMapper.
 */
package app.asdk.env

import android.content.Context
import android.content.SharedPreferences
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper

class EnvPreferences(context: Context?) {

    var prefs: SharedPreferences? = null

    init {
        if (context != null)
            prefs = context.getSharedPreferences(context.packageName + "_asdk_env", Context.MODE_PRIVATE)
        else
            ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Context should not be null")

    }

    /**
     * prefs must be non-null, which holds only when a context was given; commit writes
     * synchronously and returns whether it succeeded.
     */
    fun saveString(key: String?, value: String?): Boolean {
        return this.prefs!!.edit().putString(key, value).commit()
    }
}
