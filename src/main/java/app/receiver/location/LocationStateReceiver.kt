package app.receiver.location

import android.content.Context
import android.content.Intent
import app.core.ReceiverManager
import app.receiver.base.BaseReceiver
import javax.inject.Inject

/**
 * Registered by ReceiverManager.registerLocationReceivers for location provider changes: the
 * location service status notification is shown or cancelled again.
 */
class LocationStateReceiver : BaseReceiver() {

    @Inject
    lateinit var receiverManager: ReceiverManager

    override fun onReceive(context: Context, intent: Intent) {
        component().injectLocationStateReceiver(this)
        timber.log.Timber.d("Intent: %s", intent.action)
        receiverManager.updateServiceStatusNotifications()
    }
}
