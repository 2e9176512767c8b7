/*
 * A Runnable that builds a name from a fixed prefix plus idSuffix, obtains c.d for that name,
 * stores both on the manager and then starts the token fetch. An IllegalStateException from these
 * steps is passed to ExceptionHandler.systemError. Other exceptions are not caught here.
 */
package app.sdk.fcm

import app.error.ErrorCode
import app.error.mapper.ExceptionMapper as ExceptionHandler
import b.l.e.c
import timber.log.Timber

class FcmTokenTask(
    val manager: FcmTokenManager,
    val idSuffix: String
) : Runnable {
    override fun run() {
        try {
            // For example, an idSuffix of x gives the name TMOID_FCM_SDK_x.
            manager.firebaseAppName = "TMOID_FCM_SDK_" + idSuffix
            manager.firebaseApp = c.d(manager.firebaseAppName!!)
            manager.fetchFcmToken(manager.firebaseApp!!)
        } catch (ise: IllegalStateException) {
            try {
                throw ExceptionHandler.getInstance().systemError(
                    ErrorCode.ILLEGAL_STATE,
                    ise.message
                )
            } catch (e: Exception) {
                // The original IllegalStateException is logged, not the mapped one
                Timber.e(ise)
            }
        }
    }
}
