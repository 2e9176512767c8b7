/*
 * Logs launchFlow success at debug level and takes no other action.
 */
package app.permission.startup

import app.asdk.core.AsdkApi

object ClearUserInfoSuccessCallback : AsdkApi.SuccessCallback {
    override fun onSuccess() {
        timber.log.Timber.d("Clear User Info success")
    }
}
