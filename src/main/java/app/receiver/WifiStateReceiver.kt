package app.receiver

import android.content.Context
import android.content.Intent
import app.core.ReceiverManager
import app.receiver.base.BaseReceiver
import javax.inject.Inject

/**
 * Registered by ReceiverManager.registerLocationReceivers for Wi-Fi state changes: the Wi-Fi
 * service status notification is shown or cancelled again.
 */
class WifiStateReceiver : BaseReceiver() {

    @Inject
    lateinit var receiverManager: ReceiverManager

    override fun onReceive(context: Context, intent: Intent) {
        component().injectWifiStateReceiver(this)
        timber.log.Timber.d("Intent: %s", intent.action)
        receiverManager.updateServiceStatusNotifications()
    }
}
