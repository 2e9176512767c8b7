package app.di.handler

import app.network.api.error.ErrorTypeMapper
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity

internal class BaseConsentErrorHandler(private val activity: BaseParentalConsentActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.w(throwable)
        // The activity decides what to show from the error type ErrorTypeMapper maps.
        activity.findByRequest(ErrorTypeMapper.errorTypeOf(throwable))
    }
}
