package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import u2.d.e0.f

internal class ShowProgressConsumer<T>(private val activity: OverrideParentalConsentActivity) : f<T> {
    override fun accept(t: T) {
        // The emitted value is ignored; any emission shows the progress indicator.
        activity.setProgressVisible(true, null)
    }
}
