/*
 * Maps each device to the activity's periodic verification, started with 0L, while a toggle is in
 * progress, or to an already completed Completable otherwise; the device is not read.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class RetryDelayMapper(
    private val activity: AccountSettingsActivity
) : Function<Device, CompletableSource> {
    override fun apply(t: Device): CompletableSource {
        return if (AccountSettingsActivity.toggleInProgress) {
            activity.startPeriodicVerification(0L)
        } else {
            Completable.complete()
        }
    }
}
