/*
 * doOnSubscribe callback that shows the delete-profile consent screen's progress dialog when the
 * delete-and-consent chain is subscribed; the Disposable is only cast.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DeleteProfileCoppaLoadingConsumer<T>(private val activity: DeleteProfileCoppaConsentActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Disposable).let { activity.showProgressDialog(true, null) }
    }
}
