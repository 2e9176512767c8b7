package app.di.handler

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import u2.d.e0.f

internal class RegisterProfileConsumer<T>(private val activity: OverrideParentalConsentActivity) : f<T> {
    override fun accept(t: T) {
        // The value must be a Profile; only its id is sent for consent.
        t as Profile
        // Kept in disposables5; success runs ProfileCreatedAction, errors go to
        // OverrideConsentErrorHandler.
        activity.disposables5.b(activity.consentViewModel.value.typeLegalDocumentService
                .grantParentalConsent(arrayListOf(t.id))
                .q(activity.schedulerProvider.ioDispatcher())
                .y(activity.schedulerProvider.defaultDispatcher())
                .n(ShowProgressConsumer<Any?>(activity))
                .j(HideProgressAction(activity))
                .w(ProfileCreatedAction(activity, t),
                        LambdaConsumer(OverrideConsentErrorHandler(activity))))
    }
}
