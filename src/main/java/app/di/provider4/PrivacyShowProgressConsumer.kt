package app.di.provider4

import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import u2.d.e0.f

internal class PrivacyShowProgressConsumer<T>(
        private val activity: TmobilePrivacyStatementActivity
) : f<T> {

    override fun accept(it: T) {
        // The emitted value is ignored; every emission shows the progress indicator.
        activity.setProgressVisible(true, null)
    }
}
