/*
 * Decides for each host whether to run the upgrade task, then waits through RebootWaitFunction
 * using the task's result.
 */
package app.firmware.upgrade

import com.dallenia.safepath.family.core.data.model.VersionData
import com.dallenia.safepath.homebase.data.model.Version
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class VersionCheckFunction(val hostVersions: HostVersionFunction, val host: String) : Function<Version, Completable> {
    override fun apply(version : Version): Completable? {
        timber.log.Timber.i("HomeBase firmware version %s", version.firmware)
        val homebaseVersion = VersionData("", version.firmware)
        // A missing hardware entry gives an empty name, which must still appear in the required
        // names list to pass.
        val firmwareName = version.hardware?.firmware ?: ""

        // Allowed means the version is at least MINIMUM_VERSION 3.2 and the name is a required
        // one; otherwise nothing is uploaded and the chain just completes.
        val callable = if (hostVersions.manager.isUpgradeAllowed(homebaseVersion, firmwareName)) {
            Single.fromCallable(FirmwareUpgradeTask(this, homebaseVersion))
                .flatMapCompletable(RebootWaitFunction(this))
        } else {
            timber.log.Timber.w("It is not allowed to do firmware upgrade")
            Completable.complete()
        }
        return callable
    }
}
