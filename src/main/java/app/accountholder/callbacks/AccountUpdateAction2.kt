/*
 * Runs once the account update step finishes. It starts a geofence reset in the background,
 * enqueues device registration and logs success.
 */
package app.accountholder.callbacks

import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import app.ui.util.WearHelper
import io.reactivex.Observable
import io.reactivex.functions.Action

class AccountUpdateAction2(private val activity: TmobilePrimaryAccountHolderActivity) : Action{
    override fun run() {
        with(activity) {
            // An error here is handled and logged by the subscriber.
            disposables.add(Observable.fromCallable(GeofenceResetCallable(this))
                            .subscribeOn(schedulerProvider.defaultDispatcher())
                            .observeOn(schedulerProvider.ioDispatcher())
                            .subscribe({ }, { timber.log.Timber.i("Geofence reset failed") })
            )
            // This is null when the service holds no device.
            val name = viewModel.deviceService.get()?.name
            // A null or empty device name falls back to WearHelper.deviceModel().
            RegisterJobIntentService.enqueueRegister(activity,
                    if (name.isNullOrEmpty()) WearHelper.deviceModel() else name, null)
            timber.log.Timber.i("Account updated success or update not required")
        }
    }
}
