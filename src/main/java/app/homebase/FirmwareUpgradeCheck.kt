/*
 * Maps a Home Base Version to a one-item Single holding the upgrade decision. It uses the upgrade
 * manager that HostVersionMapper's setup view model holds.
 */
package app.homebase

import app.firmware.upgrade.FirmwareUpgradeManager
import com.dallenia.safepath.family.core.data.model.VersionData
import com.dallenia.safepath.homebase.data.model.Hardware
import com.dallenia.safepath.homebase.data.model.Version

/** Emits whether a firmware upgrade is allowed and a newer version is available. */
class FirmwareUpgradeCheck(val hostVersionMapper: HostVersionMapper) : io.reactivex.functions.Function<Version, io.reactivex.SingleSource<Boolean>> {

    override fun apply(version: Version): io.reactivex.SingleSource<Boolean> {
        // The model stays an empty string unless the version has hardware with a non-null firmware
        // string.
        var model = ""
        val versionData = VersionData("", version.firmware)
        val hardware: Hardware? = version.hardware
        if (hardware != null) {
            val firmware: String? = hardware.firmware
            if (firmware != null) {
                model = firmware
            }
        }
        var upgradeAvailable = true
        if (hostVersionMapper.viewModel.upgradeFirmwareManager.isUpgradeAllowed(versionData, model)) {
            val firmwareManager: FirmwareUpgradeManager = hostVersionMapper.viewModel.upgradeFirmwareManager
            // When the upgrade is allowed but neither the cloud nor the embedded version is newer,
            // the result is false. If either one is newer, it stays true.
            if (!firmwareManager.isCloudVersionNewer(versionData) && !firmwareManager.isEmbeddedVersionNewer(versionData)) {
                upgradeAvailable = false
            }
        } else {
            upgradeAvailable = false
        }
        return io.reactivex.Single.just(upgradeAvailable)
    }
}
