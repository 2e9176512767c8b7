/*
 * Yes handler of the reboot dialog: it subscribes a chain that takes the activity's router device,
 * finds the home base, reboots it and then starts periodic verification, keeping the subscription
 * in the activity's disposables.
 */
package app.account.homebase

import unnamed.AccountSettingsRebootRunnable
import com.afollestad.materialdialogs.MaterialDialog

class RebootHomeBaseAction(val owner: RebootHomeBaseDialog) : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        with (owner.activity) {
            // An empty routerDevice completes without sending a reboot, and verification still
            // starts. Errors from the reboot or verification go to RebootErrorHandler and then
            // complete quietly, so nothing reaches subscribe.
            disposables.add(io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable(viewModel.routerDevice, RouterDataHomeBaseMapper(viewModel))
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn((schedulerProvider.ioDispatcher()))
                    .doOnTerminate(AccountSettingsRebootRunnable(0, this))
                    .doOnSubscribe(RebootCommandSender(this))
                    .doOnComplete(AccountSettingsRebootRunnable(1, this))
                    .andThen(startPeriodicVerification(3000L))
                    .doOnError(RebootErrorHandler(this))
                    .onErrorComplete()
                    .subscribe())
        }
    }

}
