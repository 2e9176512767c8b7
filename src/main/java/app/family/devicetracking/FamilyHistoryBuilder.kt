package app.family.devicetracking

import android.content.Context
import android.location.Location
import app.family.devices.FamilyApiClient
import app.family.devices.ProfileRepository
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.FamilyEventSummary
import com.dallenia.safepath.family.core.data.model.HistoryItem
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.notification.CheckInEvent
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.PanicAlertEvent
import com.dallenia.safepath.family.core.data.model.notification.PlaceVisited
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.data.model.notification.Waypoint
import `j$`.time.LocalDateTime
import `j$`.time.ZoneId
import `j$`.time.temporal.TemporalAdjusters
import `j$`.time.temporal.WeekFields
import `j$`.util.DesugarDate
import java.util.Date
import java.util.Locale

class FamilyHistoryBuilder(
    private val context: Context,
    val deviceService: FamilyApiClient,
    val profileService: ProfileRepository
) {

    fun buildHistoryEntries(familyEvents: List<FamilyEvent<*>>, eventTypes: List<NotificationType>?, udidFilter: String?, profiles: List<Profile>, ownProfileId: Long): Map<String, List<HistoryItemEntry>> {
        val resultMap = mutableMapOf<String, MutableList<HistoryItemEntry>>()
        for (event in familyEvents) {
            if (!eventTypes.isNullOrEmpty()) {
                if (!eventTypes.contains(event.type)) {
                    continue
                }
            }
            val device = deviceService.getDevice(event.udid)
            @Suppress("SimplifiableCall") val deviceOwnerProfile = profiles.firstOrNull { device != null && it.id == device.profile }
            if (device == null || deviceOwnerProfile == null || !deviceOwnerProfile.isVisible) {
                continue
            }
            if (resultMap[event.udid] == null) {
                resultMap[event.udid] = mutableListOf()
            }
            udidFilter?.let {
                if (resultMap[udidFilter] == null) {
                    resultMap[udidFilter] = mutableListOf()
                }
            }
            val item = HistoryItemEntry()
            item.deviceUdid = device.udid
            item.deviceName = device.name
            item.deviceType = device.type
            item.event = event
            item.isOwnProfile = deviceOwnerProfile.id == ownProfileId
            item.profileName = deviceOwnerProfile.name
            item.profileImageUrl = deviceOwnerProfile.imageUrl
            item.profileId = deviceOwnerProfile.id
            item.profileNumberOfDevices = deviceService.getDevicesForProfile(deviceOwnerProfile.id).size
            udidFilter?.let { resultMap[udidFilter]?.add(item) }
            resultMap[event.udid]?.add(item)
        }
        return resultMap.toMap()
    }

    fun getWeekDays(date: Date): List<DaySelectorDay> {
        val days = mutableListOf<DaySelectorDay>()
        val localDate = LocalDateTime.ofInstant(DesugarDate.toInstant(date), ZoneId.systemDefault())
        val weekFields: WeekFields = WeekFields.of(Locale.getDefault())
        val firstWeekDay = localDate.with(TemporalAdjusters.previousOrSame(weekFields.firstDayOfWeek))
        for (i in 0..6) {
            val day = DesugarDate.from(firstWeekDay.plusDays(i.toLong()).atZone(ZoneId.systemDefault()).toInstant())
            val daySelectorDay = DaySelectorDay(day)
            daySelectorDay.isClickable = h.K0(date, day)
            days.add(daySelectorDay)
        }
        return days
    }

    fun buildDaySelectorData(familyEventSummaries: MutableList<FamilyEventSummary>, selectedDate: Date?, showCurrentWeek: Boolean): DaySelectorData {
        val daysOfWeek = mutableListOf<DaySelectorDay>()
        if (familyEventSummaries.isEmpty()) {
            familyEventSummaries.add(FamilyEventSummary().also {
                it.date = Date()
                it.count = 1
            })
        }
        val lastEventDate = selectedDate ?: familyEventSummaries
            .stream()
            .map(SummaryDateExtractor)
            .max(DateComparator)
            .get()
        for (summary in familyEventSummaries) {
            val pick = daysOfWeek.firstOrNull { h.K0(it.date, summary.date) }
            if (pick == null) {
                daysOfWeek.addAll(getWeekDays(summary.date))
            } else {
                pick.isClickable = true
            }
        }
        val data = DaySelectorData()
        val sortedDays = daysOfWeek.sortedWith(DaySelectorDayComparator()).toMutableList()
        // mark the selected day as picked
        sortedDays.firstOrNull { h.K0(it.date, lastEventDate) }?.let {
            it.isPicked = true
        }
        if (showCurrentWeek) {
            val today = Date()
            sortedDays.filter { it.date.before(today) || h.K0(it.date, today) }.forEach {
                it.isClickable = true
            }
        }
        data.days = sortedDays.distinct()
        return data
    }

    fun buildDaySelectorDataFromEvents(familyEvents: List<FamilyEvent<*>>, selectedDate: Date?, showCurrentWeek: Boolean): DaySelectorData {
        val familyEventSummaries = mutableListOf<FamilyEventSummary>()
        for (event in familyEvents) {
            @Suppress("SimplifiableCall") val summary = familyEventSummaries.firstOrNull { h.K0(it.date, event.date) }
            if (summary == null) {
                familyEventSummaries.add(FamilyEventSummary().also {
                    it.date = event.date
                    it.count++
                })
            } else {
                summary.count++
            }
        }
        return buildDaySelectorData(familyEventSummaries, selectedDate, showCurrentWeek)
    }

    fun getEventLocation(historyItem: HistoryItem): Location? {
        if (historyItem is HistoryItemEntry) {
            val event = historyItem.event
            val type = event?.type
            if (event != null && type != null) {
                when (type) {
                    NotificationType.PlaceVisited -> (event.data as PlaceVisited).location
                    NotificationType.SafeZoneEvent -> (event.data as SafeZoneEvent).location
                    NotificationType.CheckInEvent -> (event.data as CheckInEvent).location
                    NotificationType.PanicAlertEvent -> (event.data as PanicAlertEvent).location
                    NotificationType.Waypoint -> (event.data as Waypoint).location
                    else -> null
                }?.let { return it }
            }
        }
        return null
    }

    fun getTripLocation(event: FamilyEvent<*>, endLocation: Boolean): Location? {
        if (event.type == NotificationType.Trip) {
            val (startLocation, endLn) = event.data as Trip
            return if (endLocation) endLn else startLocation
        }
        return null
    }
}
