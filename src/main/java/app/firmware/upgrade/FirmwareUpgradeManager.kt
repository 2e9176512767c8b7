package app.firmware.upgrade

import android.content.Context
import android.content.SharedPreferences
import app.R
import app.client.factory.HomebaseRepository
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.VersionData
import com.dallenia.safepath.family.core.data.model.isGreaterThan
import java.util.concurrent.locks.ReentrantLock

class FirmwareUpgradeManager(
    private val context: Context,
    @JvmField internal val sharedPreferences: SharedPreferences,
    @JvmField internal val gson: Gson,
    internal val homeBaseService: HomebaseRepository,
    internal val eventBus: b3.d.a.c,
    @JvmField internal val upgradeFileProcessor: UpgradeFileProcessor) {

    @JvmField internal val lock = ReentrantLock(true)

    /**
     * Is Upgrade allowed based on the current firmware version of the HomeBase.
     * Upgrade is allowed if:
     * a) version is greater or equal than [MINIMUM_VERSION],
     * b) firmware name belongs to the required hardware firmware names
     * @param homeBaseVersionData  VersionData
     * @return true if the upgrade is allowed
     */
    internal fun isUpgradeAllowed(homeBaseVersionData : VersionData, firmwareName : String): Boolean {
        val version = homeBaseVersionData.version
        timber.log.Timber.i("version: %s firmware name: %s", version, firmwareName)
        return (homeBaseVersionData.isGreaterThan(MINIMUM_VERSION) || homeBaseVersionData == MINIMUM_VERSION) &&
                context.resources.getStringArray(R.array.home_base_required_hardware_firmware_names).contains(firmwareName)
    }

    /**
     * get Cloud Firmware version
     */
    internal fun getCloudFirmwareVersion(): VersionData? {
        val versionJson = sharedPreferences.getString("PREFS_CLOUD_FIRMWARE_VERSION", null) ?: return null
        val versionData = gson.fromJson(versionJson, VersionData::class.java)
        timber.log.Timber.i("Downloaded firmware version is %s", versionData)
        return versionData
    }

    /**
     * get Embedded Firmware version
     */
    internal fun getEmbeddedFirmwareVersion(): VersionData {
        val name = context.getString(R.string.home_base_firmware_name)

        if (context.resources.getIdentifier(name, "raw", context.packageName) == 0) {
            throw IllegalStateException("HB firmware name in constants.xml is not proper!")
        }

        return VersionData(name, context.getString(R.string.home_base_firmware_version))
    }

    /**
     * check if cloud firmware version is newer than what is in homebase
     * @return true if cloud firmware version is newest
     */
    internal fun isCloudVersionNewer(homeBaseVersionData: VersionData): Boolean {
        val cloudFirmwareVersion = getCloudFirmwareVersion()
        timber.log.Timber.i("cloud version: %s", cloudFirmwareVersion?.version)
        return cloudFirmwareVersion?.isGreaterThan(homeBaseVersionData) ?: false &&
                cloudFirmwareVersion?.isGreaterThan(getEmbeddedFirmwareVersion()) ?: false
    }

    /**
     * check if embedded firmware version is newer than what is in homebase
     * @return true if embedded firmware version is newest
     */
    internal fun isEmbeddedVersionNewer(homeBaseVersionData: VersionData): Boolean {
        val embeddedVersionData = getEmbeddedFirmwareVersion()
        timber.log.Timber.i("embedded version: %s", embeddedVersionData.version)
        return embeddedVersionData.isGreaterThan(homeBaseVersionData)
    }

    companion object {
        internal val MINIMUM_VERSION = VersionData("", "3.2")
    }
}
