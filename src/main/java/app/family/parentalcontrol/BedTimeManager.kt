/*
 * Keeps draft weekday and weekend bed-time off times in SharedPreferences as Gson JSON, apart from
 * the profile held by ProfileRepository. resetOffTimes seeds both drafts, using the profile's last
 * matching off time or a built-in default, and clears the change flags. loadSavedOffTime reads a
 * draft back through the same two keys that saveOffTime writes. Callers set and read the changed
 * and cached flags and the changes subject, and resetOffTimes is the only method here that writes
 * the changed flags.
 */
package app.family.parentalcontrol

import android.content.SharedPreferences
import app.family.devices.ProfileRepository
import app.ui.util.DeviceUtils
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.LocalTime

class BedTimeManager(
    val profileService: ProfileRepository,
    val gson: Gson,
    val sharedPreferences: SharedPreferences
) {
    var weekdayChanged: Boolean = false
    var weekendChanged: Boolean = false
    var weekdayCached: Boolean = false
    var weekendCached: Boolean = false
    val changes: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * True once either draft has been marked changed since the last reset.
     */
    val isDirty get() = weekdayChanged || weekendChanged

    fun resetOffTimes(profileId: Long) {
        var weekdayOffTime = findOffTime(profileId, ProfileOffTimeType.BedTimeWeekday)
        var weekendOffTime = findOffTime(profileId, ProfileOffTimeType.BedTimeWeekend)
        val defaultAgeGroup = profileService.getProfile(profileId)?.data?.ageGroup
        // If the profile is missing, neither draft is written, but the flags below are still
        // cleared.
        profileService.getProfile(profileId)?.also { profileData ->
            saveOffTime( weekdayOffTime ?: createDefaultOffTime(profileData, ProfileOffTimeType.BedTimeWeekday, defaultAgeGroup))
            saveOffTime( weekendOffTime ?:  createDefaultOffTime(profileData, ProfileOffTimeType.BedTimeWeekend, defaultAgeGroup))
        }
        weekdayChanged = false
        weekendChanged = false
    }

    /**
     * Returns null when there is no profile or no off time of that type. When several match, the
     * last one in the list wins.
     */
    fun findOffTime(profileId: Long, type: ProfileOffTimeType) =
        profileService.getProfile(profileId)?.data?.offTimes?.findLast { offTime -> offTime.type == type }

    // Defaults to 21:00 - 08:00; only weekday bed time starts enabled.
    fun createDefaultOffTime(profileData: Profile, type: ProfileOffTimeType, defaultAgeGroup: ProfileAgeGroup?) =
        ProfileOffTime().apply {

            // The end is earlier than the start, so the default window runs across midnight.
            start = LocalTime.of(21, 0)

            end = LocalTime.of(8, 0)
            this.type = type
            if (type == ProfileOffTimeType.BedTimeWeekday) {
                enabled = true
                days = DeviceUtils.getWeekendDays(profileData.data, false)
            } else {
                enabled = false
                days = DeviceUtils.getWeekendDays(profileData.data, true)
            }
        }

    /**
     * With no saved draft, getString gives null and Gson returns null, so callers see null until
     * saveOffTime or resetOffTimes has run for that type.
     */
    fun loadSavedOffTime(type: ProfileOffTimeType) = gson.fromJson(
        sharedPreferences.getString(if (type == ProfileOffTimeType.BedTimeWeekday) "PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME" else "PREFS_TEMP_WEEKEND_PROFILE_OFF_TIME", null),
        ProfileOffTime::class.java
    )

    /**
     * Only the first extension is checked. It counts when its date falls on today's weekday and it
     * has a start. For example, an exception dated on any Monday matches every Monday, whatever
     * the week. Null or empty extensions give false.
     */
    fun isActiveToday(offTime: ProfileOffTime) =
        offTime.extensions?.let { exceptions ->
            exceptions.isNotEmpty() && exceptions.first().let { offTimeException ->
                offTimeException.date.dayOfWeek == LocalDate.now().dayOfWeek && offTimeException.start != null
            }
        } ?: false

    /**
     * Any type other than BedTimeWeekday, null included, goes under the weekend key. apply()
     * writes in the background.
     */
    fun saveOffTime(offTime: ProfileOffTime) {
        sharedPreferences.edit().putString(
            if (offTime.type == ProfileOffTimeType.BedTimeWeekday) "PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME" else "PREFS_TEMP_WEEKEND_PROFILE_OFF_TIME",
            gson.toJson(offTime)
        ).apply()
    }


}
