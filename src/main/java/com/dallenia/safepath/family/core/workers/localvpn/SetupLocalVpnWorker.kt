/*
 * Sets up the local VPN when the VPN manager allows it: runs FirmwareSetupTask as a Completable
 * action, then registers the VPN receivers, starts the VPN and dispatches a completion action on
 * the event bus. If the screen is interactive the VPN service starts directly; otherwise the
 * reestablish foreground service is started. A failing setup dispatches a failure action and the
 * error passes on through the returned Single. A setup that is not allowed fails without any
 * event.
 */
package com.dallenia.safepath.family.core.workers.localvpn

import android.content.Context
import android.os.PowerManager
import androidx.work.WorkerParameters
import app.di.provider.FirmwareSetupTask
import app.di.provider.VpnWhitelistManager
import app.core.ReceiverManager
import com.dallenia.safepath.family.core.services.LocalVpnService
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import b3.d.a.c
import app.helpers.Helpers
import timber.log.Timber

class SetupLocalVpnWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {

    @Inject
    lateinit var eventBus: c

    @Inject
    lateinit var receiversManager: ReceiverManager

    @Inject
    lateinit var vpnManager: VpnWhitelistManager

    override fun onCreateWorkLoggedIn(): Single<Result> {

        workerComponent.injectSetupLocalVpn(this)

        // Returns failure before the setup task or any event dispatch.
        if (!vpnManager.shouldEnableVpn()) {
            Timber.i("Can't start VPN")
            return Single.just(Result.failure())
        }

        Timber.i("setup")
        return Completable.fromAction(
            FirmwareSetupTask(vpnManager)
        )
            .doOnComplete {
                receiversManager.registerVpnReceivers()

                val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The service is started directly only while the device is interactive; otherwise
                // the foreground reestablish service is started.
                if (powerManager.isInteractive) {
                    LocalVpnService.startIfPossible(applicationContext)
                } else {
                    LocalVpnReestablishForegroundService.startReestablishService(applicationContext)
                }
                Helpers.dispatchAction("VPN_SETUP_COMPLETED", eventBus)
            }
            .doOnError {
                // doOnError only dispatches the action; the error still reaches the returned
                // Single.
                Helpers.dispatchAction("VPN_SETUP_FAILED", eventBus)
            }
            .toSingle {
                // Completion maps to success only if the worker was not stopped meanwhile.
                if (!isStopped) Result.success() else Result.failure()
            }
    }
}
