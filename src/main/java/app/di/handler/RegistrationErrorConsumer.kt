/*
 * Handles a failed profile registration. In this order, it logs a ProfileRegistrationError
 * analytics event, hides progress and logs the throwable as a Timber warning, then routes on the
 * mapped error type.
 */
package app.di.handler

import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import app.network.api.error.ErrorTypeMapper
import app.network.api.error.ErrorType
import io.reactivex.functions.Consumer

internal class RegistrationErrorConsumer<T>(private val activity: OverrideParentalConsentActivity) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        activity.analytics.logEvent("ProfileRegistrationError")
        activity.setProgressVisible(false, null)
        timber.log.Timber.w(t)
        // Only SUBSCRIPTION_FEATURE_NOT_ALLOWED opens the upselling flow. Every other error type,
        // including ones the mapper can't classify, goes to findByRequest.
        if (ErrorTypeMapper.errorTypeOf(t) === ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            activity.startActivityById(R.string.AddMemberProfileUpsellingFlow)
        } else {
            activity.findByRequest(ErrorTypeMapper.errorTypeOf(t))
        }
    }
}
