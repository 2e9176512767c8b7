/*
 * Holds the device and family event repositories that the call history fragment queries.
 */
package app.callhistory

import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository

class CallHistoryViewModel(
        val deviceService: DeviceRepository,
        val familyEventService: FamilyEventRepository
)
