/*
 * Posts FIRMWARE_UPGRADE_STARTED on the manager's event bus when the embedded-firmware upload
 * chain is subscribed, before the file is copied.
 */
package app.firmware.upgrade

import app.helpers.Helpers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EmbeddedFirmwareStartedConsumer(val manager: FirmwareUpgradeManager) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Helpers.dispatchAction("FIRMWARE_UPGRADE_STARTED", manager.eventBus)
    }
}
