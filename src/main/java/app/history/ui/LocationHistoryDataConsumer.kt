/*
 * Applies loaded history data to LocationHistoryActivity. With no day selector data it shows the
 * empty state, hides the other info views, loads the profile to show its name and moves the map to
 * the default location. Otherwise it stores the history entries and builds a map from devices to
 * day selector data. It then picks a device, selects it, focuses the map on the items and
 * refreshes the header, in that order.
 */
package app.history.ui

import android.view.View
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import io.reactivex.functions.Consumer

class LocationHistoryDataConsumer(
    private val activity: LocationHistoryActivity
) : Consumer<Pair<Map<String, List<HistoryItemEntry>>, Map<String, DaySelectorData>?>> {

    override fun accept(data: Pair<Map<String, List<HistoryItemEntry>>, Map<String, DaySelectorData>?>) {

        val historyEntriesMap = data.first

        val daySelectorDataMap = data.second

        // Null and empty are handled the same way. In this branch the history entries are not
        // stored, even if there are some.
        if (daySelectorDataMap.isNullOrEmpty()) {

            activity.binding.textViewNoEventsFound.visibility = View.VISIBLE
            activity.binding.areaManagementCircleSeekBar.visibility = View.GONE
            activity.binding.descriptionTextView.visibility = View.GONE
            activity.binding.iconImageView.visibility = View.GONE
            activity.binding.messageTextView1.visibility = View.GONE
            activity.binding.messageTextView2.visibility = View.GONE
            activity.daySelectorBinding.titleLinearLayout.visibility = View.GONE

            activity.loadProfile(activity.profileId)

            val profile = activity.locationHistoryViewModel.findProfile(activity.profileId)

            if (profile != null) {
                activity.binding.deviceName.setText(profile.name)
            }

            activity.pendingCameraTarget = activity.locationHistoryAnnotationManager.defaultLocation
            activity.locationHistoryAnnotationManager.zoomToDefaultLocation()

        } else {

            activity.historyEntriesByUdid = historyEntriesMap

            var selectedDevice: Device? = null
            val selectedDeviceUdid = activity.deviceUdid

            val profileId = activity.profileId
            // Keep the profile's devices that have at least one clickable day, sorted by device name
            activity.devicesDaySelector = daySelectorDataMap
                .filter { entry -> entry.value.days?.any { day -> day.isClickable } == true }
                .mapKeys { entry -> activity.locationHistoryViewModel.deviceService.findDeviceByUdid(entry.key) }
                .filter { entry -> entry.key.profile == profileId }
                .toSortedMap(DeviceNameComparator)
            // Devices that compare equal under DeviceNameComparator (same name and same udid)
            // become one key in the sorted map, so the map can hold fewer devices than there were
            // udids.
            if (activity.devicesDaySelector.isNotEmpty()) {
                // Choice order: the device whose udid matches activity.deviceUdid, then the first
                // device flagged isDefault, then the first device in name order. Example: with
                // devices "Bo" and "ann", no requested udid and no default, "ann" is picked
                // because the comparator ignores case.
                selectedDevice = when {
                    selectedDeviceUdid != null && activity.devicesDaySelector.keys.any { device -> device.udid == selectedDeviceUdid } -> {
                        activity.devicesDaySelector.keys.find { device -> device.udid == selectedDeviceUdid }
                    }
                    else -> {
                        val first = activity.devicesDaySelector.keys.find { device -> device.isDefault }
                            ?: activity.devicesDaySelector.keys.first()
                        first
                    }
                }
            }

            // If no device qualifies, a warning is logged and the activity is finished.
            if (selectedDevice != null) {
                activity.selectedDevice = selectedDevice
            } else {
                timber.log.Timber.w("missing any day selector to chose")
                activity.finish()
            }

            activity.selectDevice(activity.selectedDevice, false)
            activity.focusMapOnItems()
            activity.updateDeviceHeader()
        }
    }
}
