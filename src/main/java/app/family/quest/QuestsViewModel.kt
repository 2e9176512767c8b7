/*
 * Wraps FamilyApiClient lookups for a single device, keyed by udid. getDeviceData and getQuest
 * read the device's SingleDeviceData. updateQuest writes a quest into that data's map and hands
 * the device to updateDevice, which sends a JSON patch built against the device the client
 * currently returns.
 */
package app.family.quest

import app.family.devices.FamilyApiClient
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceRole
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Quest
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import io.reactivex.Completable

class QuestsViewModel(val deviceService: FamilyApiClient) {

    /**
     * An unknown udid returns false instead of throwing. The role checked belongs to
     * deviceService.get(), not to the looked-up device.
     */
    fun isWearableAdultManaged(udid: String): Boolean {
        if (deviceService[udid] != null) {
            val childDevice = deviceService[udid]!!
            if (childDevice.type == DeviceType.Wearable && deviceService.get().role == DeviceRole.ADULT) {
                return true
            }
        }
        return false
    }

    fun getDeviceData(udid: String): SingleDeviceData {
        // Throws if the client has no device for this udid.
        return deviceService[udid]!!.getData(SingleDeviceData::class.java)
    }

    fun getQuest(udid: String, questId: String): Quest? {
        return getDeviceData(udid).quests[questId]
    }

    fun updateDevice(deviceUdid: String, updatedDevice: Device): Completable {
        return deviceService.patch(
            deviceUdid,
            DeviceUtils.buildJsonPatch(updatedDevice, deviceService[deviceUdid], false)
        )
            .ignoreElement()
    }

    fun updateQuest(udid: String, quest: Quest): Completable {
        val updatedDevice = deviceService[udid]!!
        val deviceData = updatedDevice.getData(SingleDeviceData::class.java)
        val questsMap = deviceData.quests
        // Adds the quest, or replaces one with the same id.
        questsMap[quest.id] = quest
        return updateDevice(udid, updatedDevice)
    }
}
