/*
 * Logs a failed access-token request and, only for an ASDKException, shows the activity's
 * no-connection error. Any other throwable is just logged.
 */
package app.accountholder.callbacks

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

class AccessTokenErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any>{
    override fun accept(throwable: Any) {
        with(throwable as Throwable) {
            timber.log.Timber.d("Error request access token: " + throwable.message)
            timber.log.Timber.d("Error request access token: " + throwable.message)
            when (throwable) {
                is ASDKException -> {
                    // An error code of "102" is skipped silently. Any other code, including null,
                    // shows the error.
                    if ("102" != throwable.errorCode) {
                        activity.showNoConnectionError()
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
