/*
 * Ignores the value it receives after ASDK agent start-up. It calls syncAsdkToken only when the
 * circle token is null or empty and the check on ONCE_SYNC_PROCESS_IS_DONE returns false.
 */
package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import io.reactivex.functions.Consumer

class SdkInitSuccessHandler<T>(val activity: TmobileSplashActivity
) : Consumer<T> {

    override fun accept(asdkApi: T) {
        timber.log.Timber.i("ASDK Agent initialization Success")
        if (activity.shrPrefCircle.getToken().isNullOrEmpty() && w2.a.d.c("ONCE_SYNC_PROCESS_IS_DONE").not()) {
            timber.log.Timber.i("Update tmobile and phoneNumber after sync process")
            activity.syncAsdkToken(null)
        }
    }
}
