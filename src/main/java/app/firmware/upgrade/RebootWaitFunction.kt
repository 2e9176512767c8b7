/*
 * Delays completion by 60 seconds after a firmware upload, and completes at once when the task
 * reports that nothing was uploaded.
 */
package app.firmware.upgrade

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RebootWaitFunction(val versionCheck : VersionCheckFunction) : Function<Boolean, CompletableSource> {
    override fun apply(firmwareUploaded: Boolean): CompletableSource {
        val callable = if (firmwareUploaded) {
            Completable.timer(60000L, TimeUnit.MILLISECONDS)
        } else {
            Completable.complete()
        }
        return callable
    }
}
