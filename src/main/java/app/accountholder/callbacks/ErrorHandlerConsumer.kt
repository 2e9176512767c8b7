package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Forwards any emitted error to the activity's onSignInFailure. Casting to Throwable throws for
 * any other type.
 */
class ErrorHandlerConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any> {
    override fun accept(response: Any) {
        activity.onSignInFailure(response as Throwable)
    }
}
