/*
 * Gets a messaging token through FirebaseInstanceId for the instance passed in. It records the
 * token in two places: the RunTimeVariables singleton and a PreferenceStore under a fixed key. The
 * store is created from context on the first fetch, so context must be set before fetchFcmToken
 * runs. Any exception is logged and not rethrown.
 */
package app.sdk.fcm

import android.content.Context
import com.valsaro.commonssdk.models.RunTimeVariables
import app.storage.PreferenceStore
import b.l.e.c
import com.google.firebase.iid.FirebaseInstanceId
import timber.log.Timber

class FcmTokenManager {
    var context: Context? = null
    var firebaseApp: c? = null
    var firebaseAppName: String? = null
    var storage: PreferenceStore? = null

    companion object {
        /**
         * Volatile, so a write to instance from one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: FcmTokenManager? = null
    }

    fun fetchFcmToken(firebaseAppInstance: c) {
        try {
            val token =
                FirebaseInstanceId.getInstance(firebaseAppInstance).k("YOUR_FCM_SENDER_ID", "FCM")
            RunTimeVariables.getInstance().fcmId = token
            if (storage == null) {
                storage = PreferenceStore.getInstance(context)
            }
            storage!!.putString("ASDK_FCM_HANDLER_com.valsaro.mivafen_fcmid", token)
            Timber.d("GET_FCM_ID: $token")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
