package app.account.homebase

import unnamed.AccountSettingsRebootRunnable
import com.afollestad.materialdialogs.MaterialDialog

class RebootHomeBaseAction(val owner: RebootHomeBaseDialog) : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        with (owner.activity) {
            // Maps the home base device to a reboot through RouterDataHomeBaseMapper, then
            // verifies every 3000L. The two runnables differ only by the codes 0 and 1.
            disposables.add(u2.d.f0.e.c.j(viewModel.routerDevice, RouterDataHomeBaseMapper(viewModel))
                    .y(schedulerProvider.defaultDispatcher())
                    .q((schedulerProvider.ioDispatcher()))
                    .j(AccountSettingsRebootRunnable(0, this))
                    .n(RebootCommandSender(this))
                    .k(AccountSettingsRebootRunnable(1, this))
                    .e(startPeriodicVerification(3000L))
                    .l(RebootErrorHandler(this))
                    .r()
                    .u())
        }
    }

}
