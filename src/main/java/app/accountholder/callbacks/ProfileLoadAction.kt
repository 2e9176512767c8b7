/*
 * Loads the profiles once the tmobile ID update has succeeded, on the default dispatcher with
 * results on the UI thread. The list goes to EmptyProfilesConsumer and any error to
 * ErrorPresenterConsumer, and the subscription is kept in the activity's disposables.
 */
package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Action
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

/**
 * Common [Action] implementation for chaining profile loading action.
 */
class ProfileLoadAction(private val activity: TmobilePrimaryAccountHolderActivity) : Action {

    override fun run() {
        val next = activity
        timber.log.Timber.i("Tmobile ID updated success")
        next.disposables.add(next.overrideDeviceHelper.overrideProfileService.getProfiles().subscribeOn(next.schedulerProvider.defaultDispatcher()).observeOn(next.schedulerProvider.ui()).subscribe(EmptyProfilesConsumer(next), ErrorPresenterConsumer(next)))
    }
}
