/*
 * Sends a locate command, asking for one update with notification always on, to a profile's
 * default device. Before sending, it reads the device's last location time, which goes both to the
 * debug log and to LocateErrorMapper. LocateErrorMapper then handles any send error. A profile
 * with no default device sends nothing; it completes at once and only logs its id.
 */
package app.family.history.di

import app.ui.util.DateHelper
import com.dallenia.safepath.family.core.data.model.LocationData
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.data.model.command.Notify
import java.util.Date

class LocateOnDefaultDevice(private val owner: LocateViewModel) : io.reactivex.functions.Function<ProfileWithDefaultDevice, io.reactivex.Completable> {

    override fun apply(profileWithDefaultDevice: ProfileWithDefaultDevice): io.reactivex.Completable {
        val command = LocateCommand()
        command.numUpdates = 1
        command.notify = Notify.Always

        return profileWithDefaultDevice.defaultDevice?.let { defaultDevice ->
            val locationTime = (defaultDevice.data as LocationData).location?.let {
                Date(it.time)
            }

            timber.log.Timber.d("Sending locate command to|udid:%s|deviceName:%s|locationTime:%s",
                    defaultDevice.udid, defaultDevice.name, DateHelper.formatDate(locationTime))
            owner.deviceService.sendDeviceCommand(defaultDevice.udid, command).onErrorResumeNext(
                    LocateErrorMapper(defaultDevice, locationTime))
        } ?: io.reactivex.Completable.complete().also {
            timber.log.Timber.d("Profile without default device|profileId:%s", profileWithDefaultDevice.profile.id)
        }
    }
}
