/*
 * doOnSubscribe callback that shows the consent screen's progress dialog as soon as the consent
 * grant is subscribed; the Disposable is only cast.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ProfileCoppaProgressConsumer<T>(private val activity: ProfileCoppaConsentActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Disposable).let { activity.showProgressDialog(true, null) }
    }
}
