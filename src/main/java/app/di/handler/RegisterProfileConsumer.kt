/*
 * Takes a newly created Profile and grants parental consent for its id. Progress shows on
 * subscribe, and doFinally hides it after success, error or disposal. ProfileCreatedAction and
 * HideProgressAction both end up hiding progress on success.
 */
package app.di.handler

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import io.reactivex.functions.Consumer

internal class RegisterProfileConsumer<T>(private val activity: OverrideParentalConsentActivity) : Consumer<T> {
    override fun accept(t: T) {
        // Each value must be a Profile, or the cast throws. Only its id is sent, wrapped in a
        // one-element list.
        t as Profile
        // Kept in the activity's disposables; success runs ProfileCreatedAction, errors go to
        // OverrideConsentErrorHandler.
        activity.disposables.add(activity.consentViewModel.typeLegalDocumentService
                .grantParentalConsent(arrayListOf(t.id))
                .observeOn(activity.schedulerProvider.ioDispatcher())
                .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .doOnSubscribe(ShowProgressConsumer<Any?>(activity))
                .doFinally(HideProgressAction(activity))
                .subscribe(ProfileCreatedAction(activity, t),
                        LambdaConsumer(OverrideConsentErrorHandler(activity))))
    }
}
