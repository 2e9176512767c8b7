/*
 * Reacts to a Boolean answer: true sends a parental-consent grant for this one profile through the
 * activity's legal-document repository, and false does nothing.
 */
package app.di.controller

import com.valsaro.familycontrols.activity.homebase.OverrideHomeBaseConnectSuccessActivity

class ConnectSuccessSubscribeConsumer<T>(val activity: OverrideHomeBaseConnectSuccessActivity, val profileId: Long) : io.reactivex.functions.Consumer<T> {

    /**
     * Because of the cast, any item that is not a Boolean throws, and only true starts the
     * request.
     */
    override fun accept(it: T) = if (it as Boolean) activity.coppaAccept(profileId) else Unit

    private fun OverrideHomeBaseConnectSuccessActivity.coppaAccept(profileId: Long) {
        // The work runs on the default dispatcher while callbacks arrive on the UI scheduler.
        // Progress shows on subscribe and hides in doFinally, and the disposable joins the
        // activity's set so it can be cleared along with it.
        disposables.add(viewModel.typeLegalDocumentService.grantParentalConsent(arrayListOf(profileId))
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .doOnSubscribe(ConnectSuccessShowProgressConsumerAlt(this))
            .doFinally(ConnectSuccessHideProgressAction(this))
            .subscribe(
                { timber.log.Timber.d("Coppa Accept Success") },
                ConnectErrorFunctionReference(this)
            )
        )
    }
}
