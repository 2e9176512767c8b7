package app.family.history.di

import app.ui.util.DateHelper
import com.dallenia.safepath.family.core.data.model.Device
import java.util.Date
import io.reactivex.functions.Function
import io.reactivex.Completable

/**
 * Logs which device's locate failed, then returns the same Completable.complete() value for any error.
 */
class LocateErrorMapper(val device: Device, val locationTime: Date?) :
    Function<Throwable, Completable> {

    override fun apply(throwable: Throwable): Completable {
        timber.log.Timber.e("Failed to send locate command to|udid:%s|deviceName:%s|locationTime:%s",
            device.udid, device.name, DateHelper.formatDate(locationTime))
        return Completable.complete()
    }
}
