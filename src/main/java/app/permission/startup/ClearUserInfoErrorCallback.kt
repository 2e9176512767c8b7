/*
 * Logs an ASDK launchFlow error at debug level, including a null exception, and does nothing more.
 */
package app.permission.startup

import app.asdk.core.AsdkApi
import com.valsaro.exceptionhandlersdk.exception.ASDKException

object ClearUserInfoErrorCallback : AsdkApi.ErrorCallback {
    override fun onError(e: ASDKException?) {
        timber.log.Timber.d("Clear User Info error: $e")
    }
}
