package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

class ShowProgressConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any> {
    /**
     * Receives the disposable at subscribe time and ignores it. It only shows the activity's
     * progress indicator.
     */
    override fun accept(disposable: Any) {
        activity.setProgressVisible(true, null)
    }
}
