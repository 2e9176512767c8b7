package app.accountholder.callbacks

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import app.helpers.Helpers
import io.reactivex.functions.Consumer

class AccessTokenErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any>{
    override fun accept(throwable: Any) {
        // The argument must be a Throwable, or the cast throws.
        with(throwable as Throwable) {
            d3.a.a.d.a(Helpers.appendMessage(throwable, StringBuilder().append("Error request access token: ")))
            d3.a.a.d.a(Helpers.appendMessage(throwable, StringBuilder().append("Error request access token: ")))
            // Only an ASDKException reaches the user, and error code "102" stays silent; other
            // throwables are only logged.
            when (throwable) {
                is ASDKException -> {
                    if ("102" != throwable.errorCode) {
                        activity.showGenericError()
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
