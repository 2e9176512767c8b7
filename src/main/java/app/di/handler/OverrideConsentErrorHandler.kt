/*
 * Error callback for the override consent flow. It logs the throwable as a Timber warning, then
 * passes the error type that ErrorTypeMapper derives to the activity's findByRequest.
 */
package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import app.network.api.error.ErrorTypeMapper

internal class OverrideConsentErrorHandler(private val activity: OverrideParentalConsentActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.w(throwable)
        activity.findByRequest(ErrorTypeMapper.errorTypeOf(throwable))
    }
}
