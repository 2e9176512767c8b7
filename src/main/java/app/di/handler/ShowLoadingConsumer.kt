package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import u2.d.e0.f

internal class ShowLoadingConsumer<T>(private val activity: OverrideParentalConsentActivity) : f<T> {
    override fun accept(t: T) {
        // Same as ShowProgressConsumer; the emitted value is ignored.
        activity.setProgressVisible(true, null)
    }
}
