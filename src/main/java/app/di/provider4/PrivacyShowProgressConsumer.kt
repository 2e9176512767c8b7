/*
 * Consumer that ignores its value and shows the privacy statement activity's progress indicator
 * whenever it is called.
 */
package app.di.provider4

import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Consumer

internal class PrivacyShowProgressConsumer<T>(
        private val activity: TmobilePrivacyStatementActivity
) : Consumer<T> {

    override fun accept(it: T) {
        activity.setProgressVisible(true, null)
    }
}
