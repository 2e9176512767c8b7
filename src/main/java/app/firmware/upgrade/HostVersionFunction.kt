/*
 * Queries a host's firmware version and hands the reply, with this function and the host, to the
 * version check.
 */
package app.firmware.upgrade

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class HostVersionFunction(val manager: FirmwareUpgradeManager) : Function<String, CompletableSource> {
    override fun apply(host: String): CompletableSource {
        return manager.homeBaseService.queryVersion(host)
            .flatMapCompletable(VersionCheckFunction(this, host))
    }
}
