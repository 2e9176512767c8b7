/*
 * doOnSubscribe callback that shows the introduction screen's progress dialog; the Disposable it
 * receives is only cast, never stored.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CoppaIntroductionProgressConsumer<T>(private val activity: CoppaIntroductionActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Disposable).let { activity.showProgressDialog(true, null) }
    }
}
